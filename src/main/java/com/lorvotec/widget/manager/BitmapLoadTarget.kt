/*
 * Glide target that passes a load result to a suspended coroutine. A ready bitmap resumes it with
 * that bitmap, while a failed or cleared load resumes it with null. The AtomicBoolean it shares
 * with the cancellation handler lets only the first of these callbacks resume.
 */
package com.lorvotec.widget.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class BitmapLoadTarget(
    width: Int,
    height: Int,
    private val continuation: CancellableContinuation<Bitmap?>,
    private val resumed: AtomicBoolean
) : CustomTarget<Bitmap>(width, height) {
    override fun onLoadCleared(placeholder: Drawable?) {
        // compareAndSet is checked last, so the flag is only taken when the continuation can still
        // be resumed.
        if (continuation.isActive && !continuation.isCompleted && resumed.compareAndSet(false, true)) {
            continuation.resume(null)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            continuation.resume(null)
        }
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            continuation.resume(resource)
        }
    }
}
