/*
 * Routes suppressed-exception recording by SDK version: below 19 it takes the superclass path,
 * otherwise the platform call.
 */
package app.exception

import android.annotation.SuppressLint
import math.range.ThrowableSuppressor

internal open class SafeThrowableStrategy() : ThrowableSuppressor() {
    // Throwable.addSuppressed is only available from API 19 on Android
    @SuppressLint("NewApi")
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdk = SdkVersionHolder.sdkVersion
        // An unknown (null) version falls through to the platform call.
        if (sdk != null && sdk < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    constructor(variant: Int) : this()
}
