/*
 * Attaches exception to cause as a suppressed exception through the reflected method, and does
 * nothing when that method was not found.
 */
package math.range

internal open class ThrowableSuppressor {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        if (SuppressionReflector.addSuppressedMethod != null) {
            SuppressionReflector.addSuppressedMethod.invoke(cause, exception)
        }
    }
}
