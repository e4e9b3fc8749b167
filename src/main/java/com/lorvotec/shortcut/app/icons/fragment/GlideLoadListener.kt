/*
 * Routes Glide load callbacks by handlerType: 0 shows a ThemePreviewFragment's phone image once it
 * is ready, and 1 swaps a Lottie loading animation for the ImageView whether the load succeeds or
 * fails. Any other value bridges the request into a suspended coroutine. There owner is the
 * continuation and extra an AtomicBoolean shared by both callbacks, so the continuation resumes at
 * most once, with the File or with null.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvotec.shortcut.databinding.FragmentThemePreviewBinding
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class GlideLoadListener(
    val handlerType: Int,
    val owner: Any?,
    val extra: Any?,
) : RequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        return when (handlerType) {
            // Returning false lets Glide hand the failure to the target as usual.
            0 -> false

            1 -> {
                val outerBinding = owner as LottieAnimationView?
                outerBinding?.cancelAnimation()
                outerBinding?.setVisibility(View.GONE)
                (extra as ImageView).setVisibility(View.VISIBLE)
                false
            }

            else -> {
                val continuation = owner as CancellableContinuation<Any?>
                val resumed = extra as AtomicBoolean
                // compareAndSet lets only the first callback resume; a later callback or a
                // cancelled continuation is skipped, avoiding a second resume, which would throw.
                if (continuation.isActive && resumed.compareAndSet(false, true)) {
                    Result.success(null).also { result -> continuation.resumeWith(result) }
                }
                // Returning true marks the result as handled, so Glide does not pass it on to the
                // target.
                true
            }
        }
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        return when (handlerType) {
            0 -> {
                val f = owner as ThemePreviewFragment
                // The binding is touched only while the fragment is still added, not detached and
                // not being removed.
                if (f.isAdded && !f.isDetached && !f.isRemoving) {
                    (extra as FragmentThemePreviewBinding).ivPhone?.visibility = View.VISIBLE
                }
                false
            }

            1 -> {
                val outerBinding = owner as LottieAnimationView?
                outerBinding?.cancelAnimation()
                outerBinding?.setVisibility(View.GONE)
                (extra as ImageView).setVisibility(View.VISIBLE)
                false
            }

            else -> {
                val file = resource as File
                val continuation = owner as CancellableContinuation<Any?>
                val resumed = extra as AtomicBoolean
                if (continuation.isActive && resumed.compareAndSet(false, true)) {
                    Result.success(file).also { result -> continuation.resumeWith(result) }
                }
                true
            }
        }
    }
}
