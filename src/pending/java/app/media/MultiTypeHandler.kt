/*
 * Implements many callback interfaces in one class, with kind choosing behaviour where methods
 * differ. Kind 23 is an empty consumer and kind 24 reports errors to RxJavaPlugins, while kind 18
 * writes WebP buffers and other kinds write GIF buffers. Most other methods return fixed values,
 * do nothing, or point media extractors and retrievers at an asset file descriptor. The companion
 * holds standalone path and HTTP helpers.
 */
package app.media

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.e0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.gif.GifDrawable
import animation.AnimatorProvider
import ads.AdProvider
import cache.FileCache
import consumer.ValueConsumer
import encoder.CacheKey
import encoder.EncodeOptions
import encoder.StorageInfo
import engine.EngineProvider
import net.HttpResponse
import pool.PoolFactory
import result.ResultHandler
import util.ByteBufferFiles
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import io.reactivex.plugins.RxJavaPlugins
import kotlin.text.StringsKt
import okio.ByteString
import okio.f0_2

class MultiTypeHandler(
    val kind: Int,
) : FileCache, com.bumptech.glide.b_2, PoolFactory, d0_2, AppsFlyerConversionListener,
    ValueConsumer, AnimatorProvider, StorageInfo, EngineProvider, ResultHandler {

    /**
     * Fixes kind at 3, which takes the default branch of every kind switch here.
     */
    constructor(adProvider: AdProvider) : this(3)

    override fun createEngine(): Any {
        return com.bumptech.glide.load.engine.d0_2()
    }

    override fun accept(value: Any?) {
        when (kind) {
            23 -> {}
            24 -> {
                val throwable = value as Throwable
                // Wrapping in OnErrorNotImplementedException routes the error through RxJava's
                // global handler; with none installed, RxJava passes it to the thread's uncaught
                // exception handler.
                RxJavaPlugins.onError(OnErrorNotImplementedException(throwable))
            }
            else -> {
                val disposable = value as io.reactivex.disposables.b_2
            }
        }
    }

    override fun resolveFile(input: CacheKey): File? = null

    override fun build(): com.bumptech.glide.request.h = com.bumptech.glide.request.h()

    /**
     * SOURCE tells Glide to cache the original encoded data rather than a transformed result,
     * which matches encodeDrawable writing the drawable's raw buffer.
     */
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy = EncodeStrategy.SOURCE

    override fun encodeDrawable(
        resource: Any,
        file: File,
        options: EncodeOptions,
    ): Boolean {
        when (kind) {
            18 -> {
                val drawable = (resource as e0_2).get() as WebpDrawable
                // A write failure becomes false instead of an exception, and is logged only when
                // the WebpEncoder tag allows WARN.
                val success = try {
                    ByteBufferFiles.writeToFile(drawable.getBuffer(), file)
                    true
                } catch (e: IOException) {
                    if (Log.isLoggable("WebpEncoder", Log.WARN)) {
                        Log.w("WebpEncoder", "Failed to encode WebP drawable data", e)
                    }
                    false
                }
                return success
            }
            else -> {
                // Every kind other than 18 lands here, so the resource must wrap a GifDrawable or
                // the cast throws.
                val gifDrawable = (resource as e0_2).get() as GifDrawable
                val success = try {
                    ByteBufferFiles.writeToFile(gifDrawable.getBuffer(), file)
                    true
                } catch (e: IOException) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                    }
                    false
                }
                return success
            }
        }
    }

    override fun onResourceReady(
        dataFetcher: CacheKey,
        resource: com.bumptech.glide.load.engine.f,
    ) {}

    /**
     * Starts the view one root-view width to the left and slides it to rest over 400 ms,
     * decelerating with factor 1.8; a 1080 px root gives translationX from -1080 to 0.
     */
    override fun createSlideInAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(),
            0f,
        )
        animator.duration = 400L
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }

    override fun m(extractor: MediaExtractor, data: Any) {
        val fd = data as AssetFileDescriptor
        // Passing offset and length limits reading to this asset's slice of a file that may hold
        // other packed data.
        extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    override fun onAppOpenAttribution(attrData: Map<String, String>?) {}

    override fun onAttributionFailure(errorMessage: String?) {}

    override fun onConversionDataFail(errorMessage: String?) {}

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {}

    override fun r(retriever: MediaMetadataRetriever, data: Any) {
        val fd = data as AssetFileDescriptor
        retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    private fun doNothing(value: Any?) {}

    override fun toString(): String {
        return when (kind) {
            23 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(path: f0_2): Boolean {
            val fileSystem = okio.internal.g.e_3
            val array = okio.internal.d.a
            val bytes = path.b
            // The name is the bytes after the last match of okio.internal.d.a, or else
            // okio.internal.d.b. With neither, a non-null path.d() and exactly two bytes give an
            // empty name, otherwise the whole path is used. Foo.CLASS yields false and Foo.kt
            // yields true.
            var index = bytes.lastIndexOf(array)
            if (index == -1) {
                index = bytes.lastIndexOf(okio.internal.d.b)
            }
            val basename = if (index != -1) {
                bytes.substring(index + 1)
            } else if (path.d() != null && bytes.size == 2) {
                ByteString.EMPTY
            } else {
                bytes
            }
            return !basename.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpResponse {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestMethod("GET")
            // Connecting before wrapping means failure to reach the host throws IOException from
            // this call.
            connection.connect()
            return HttpResponse(connection)
        }

        @JvmStatic
        fun relativePathOf(path: f0_2, base: f0_2): f0_2 {
            val basePath = base.b.utf8()
            val pathUtf8 = path.b.utf8()
            val fileSystem = okio.internal.g.e_3
            val relative = StringsKt.L(pathUtf8, basePath)
            // Backslashes become forward slashes before the string is passed to c.
            return fileSystem.c(relative.replace('\\', '/'))
        }
    }
}
