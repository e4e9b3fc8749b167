/*
 * Supplies a new GemsRepositoryImpl on each call as a no-argument function object.
 */
package repository

internal class GemsRepositoryInstanceFactory() : () -> GemsRepositoryImpl {
        override fun invoke() : GemsRepositoryImpl {
                return GemsRepositoryImpl()
        }
}
