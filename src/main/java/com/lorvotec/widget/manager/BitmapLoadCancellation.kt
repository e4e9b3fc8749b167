/*
 * Cancellation handler for a Glide bitmap load: it takes the shared resumed flag, then clears the
 * target and ignores any error.
 */
package com.lorvotec.widget.manager

import android.content.Context
import com.bumptech.glide.Glide
import java.util.concurrent.atomic.AtomicBoolean

private class BitmapLoadCancellation(
    private val resumed: AtomicBoolean,
    private val context: Context,
    private val target: BitmapLoadTarget
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The flag is set first, so an onLoadCleared call triggered by clear cannot resume the
        // cancelled continuation.
        resumed.set(true)
        try {
            Glide.with(context).clear(target)
        } catch (e: Exception) {
        }
    }
}
