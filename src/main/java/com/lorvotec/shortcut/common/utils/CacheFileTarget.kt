/*
 * Glide target that hands a downloaded file to a suspended coroutine, resuming it with the file on
 * success and with null on failure. The AtomicBoolean is shared with the caller, so success,
 * failure and cancellation together resume the continuation at most once.
 */
package com.lorvotec.shortcut.common.utils

import android.graphics.drawable.Drawable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CacheFileTarget(
    val continuation: CancellableContinuation<File?>,
    val resumed: AtomicBoolean,
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val file = resource as File
        if (continuation.isActive) {
            // compareAndSet lets only the first callback win; a second resume would throw.
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(file)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (continuation.isActive) {
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(null)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op for file targets
    }
}
