/*
 * Wraps Glide's callback-based file downloads in suspend functions. Each function opens a
 * cancellable coroutine and starts a Glide request whose listener or target resumes it. An
 * AtomicBoolean is shared between that callback and the cancellation handler, so only one of them
 * resumes. Failures at any stage, a null context included, end as a null file or false.
 */
package com.lorvotec.shortcut.common.utils

import android.content.Context
import android.content.ContextWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.icons.fragment.GlideLoadListener
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object GlideUtils {

    /**
     * True only when a cached file is found; any exception counts as not cached.
     */
    suspend fun isCache(context: ContextWrapper?, iconUrl: String?): Boolean =
        try {
            getCacheNonBlocking(context, iconUrl) != null
        } catch (_: Exception) {
            false
        }

    suspend fun getCacheNonBlocking(
        context: ContextWrapper?,
        iconUrl: String?,
    ): File? = try {
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            try {
                // onlyRetrieveFromCache keeps this lookup off the network, and Int.MIN_VALUE for
                // both sizes asks Glide for the original size.
                val webpFuture = Glide.with(context!!)
                    .downloadOnly()
                    .load(iconUrl)
                    .skipMemoryCache(true)
                    .apply(
                        RequestOptions()
                            .onlyRetrieveFromCache(true)
                    )
                    .listener(GlideLoadListener(2, continuation, resumed) as RequestListener<File>)
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)

                // Setting the flag first stops a late listener callback from resuming, and then
                // the request is cleared.
                continuation.invokeOnCancellation {
                    resumed.set(true)
                    try {
                        Glide.with(context!!).clear(webpFuture)
                    } catch (_: Exception) {
                    }
                }
            } catch (e: Exception) {
                // A null context throws at !! and lands here, resuming with null.
                if (continuation.isActive) {
                    if (resumed.compareAndSet(false, true)) {
                        continuation.resume(null)
                    }
                }
            }
        }
    } catch (_: Exception) {
        // Kotlin's CancellationException is an Exception, so cancellation also yields null here
        // instead of propagating.
        null
    }

    suspend fun download(context: ShortCutApplication?, iconUrl: String?): Boolean {
        // Passing Int.MIN_VALUE for both sizes means no override is requested.
        return downloadImageFileNonBlocking(
            context,
            iconUrl,
            Int.MIN_VALUE,
            Int.MIN_VALUE
        ) != null
    }

    suspend fun downloadImageFileNonBlocking(
        context: Context?,
        imageUrl: String?,
        targetWidth: Int,
        targetHeight: Int
    ): File? = try {
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)

            try {
                val target = CacheFileTarget(continuation, resumed)
                val requestBuilder = Glide.with(context!!)
                    .downloadOnly()
                    .load(imageUrl)
                    .skipMemoryCache(true)

                // Both dimensions must be set: (200, Int.MIN_VALUE) skips the override.
                if (targetWidth != Int.MIN_VALUE && targetHeight != Int.MIN_VALUE) {
                    requestBuilder.override(targetWidth, targetHeight)
                }

                requestBuilder.into(target)

                // Uses the same order as getCacheNonBlocking: block further resumes first, then
                // clear the target.
                continuation.invokeOnCancellation {
                    resumed.set(true)
                    try {
                        Glide.with(context!!).clear(target)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    if (resumed.compareAndSet(false, true)) {
                        continuation.resume(null)
                    }
                }
            }
        }
    } catch (e: Exception) {
        null
    }
}
