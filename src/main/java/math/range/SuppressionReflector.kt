/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods by reflection once, at
 * object init. Each field stays null when the runtime lacks that method.
 */
package math.range

import java.lang.reflect.Method

internal object SuppressionReflector {
    @JvmField
    val addSuppressedMethod: Method?
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods!!
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
    }
}
