/*
 * Creates a fresh AtomicInteger starting at zero on each call.
 */
package repository

import java.util.concurrent.atomic.AtomicInteger

internal class GemsRepositoryAtomicIntegerFactory : () -> AtomicInteger {
    override fun invoke(): AtomicInteger {
        return AtomicInteger(0)
    }
}
