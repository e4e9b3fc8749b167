/*
 * kind is fixed at construction and chooses the behaviour wherever a method branches. It picks the
 * entrance animation, whether a() returns a SHA-256 digest holder or a thread pool, whether media
 * sources are read as a ByteBuffer or as a file descriptor, whether apply maps its value, and the
 * toString text. Most other members return fixed values or do nothing. An argument that doesn't
 * match the cast made for its kind throws ClassCastException.
 */
package app.media2

import adapter.ItemAnimation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.animation.DecelerateInterpolator

import animation.AnimatorProvider

import cache.KeyUpdater

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import com.bumptech.glide.load.resource.bitmap.c0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.bumptech.glide.n_2
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzlk

import com.lorvotec.shortcut.app.sign.SignManager

import digest.DigestHolder

import frames.Frame

import functions.Mapper
import functions.Matcher

import imaging.AppRequestManager

import io.grpc.internal.n1
import io.grpc.internal.u5_2

import keyframes.FrameSource

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okio.f0_2
import okio.internal.d
import okio.k_2

import requests.LifecycleSource
import requests.RequestTreeNode
import requests.RequestsFactory

// One class serving many interfaces; kind selects the variant where methods differ
open class MediaHelper(val kind: Int) : Transformer<Any?, Any?>, RequestsFactory, b_2, o_2, d0_2,
    AppsFlyerRequestListener, AnimatorProvider, KeyUpdater, ItemAnimation, u5_2, Mapper, Matcher, FrameSource {
    /**
     * The check outside the lock skips locking once an instance exists. The second check inside
     * stops two racing threads from both creating one. The lock is the SignManager class, so
     * callers through any helper are serialised.
     */
    fun getInstance(): SignManager {
        return SignManager.instance ?: synchronized(SignManager::class.java) {
            SignManager.instance ?: SignManager().also {
                SignManager.instance = it
            }
        }
    }

    override fun onError(code: Int, message: String) {}

    override fun onSuccess() {}

    /**
     * These members give fixed answers: always empty, alpha 0, scale 1, and never visible at any
     * percent.
     */
    override fun isEmpty(): Boolean = true

    override fun k(size: Int) {}

    override fun l() {}

    override fun n() {}

    override fun getAlpha(): Float = 0f

    override fun getScale(): Float = 1f

    override fun isVisibleAt(percent: Float): Boolean = false

    override fun createAnimators(view: View): Array<Animator> {
        return when (kind) {
            // Kind 15 slides the view up from one measured height below its place. For example, a
            // 200 px view starts at translationY 200 and eases to 0 over 400 ms.
            15 -> arrayOf(
                ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
                    duration = 400L
                    interpolator = DecelerateInterpolator(1.3f)
                }
            )
            else -> arrayOf(
                ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).apply {
                    duration = 400L
                    interpolator = DecelerateInterpolator(1.8f)
                }
            )
        }
    }

    override fun shouldAnimate(visiblePercent: Float): Boolean {
        error("not implemented")
    }

    override fun currentFrame(): Frame = error("not implemented")

    /**
     * Accepts every value.
     */
    override fun test(value: Any?): Boolean {
        return true
    }

    override fun createRequestBuilder(
        glide: com.bumptech.glide.c,
        lifecycle: LifecycleSource,
        treeNode: RequestTreeNode,
        context: Context
    ): n_2 {
        return AppRequestManager(glide, lifecycle, treeNode, context)
    }

    private fun clearState() {
    }

    override fun a(): Any {
        return when (kind) {
            // Kind 21 returns a holder for a new SHA-256 digest, and a missing algorithm is
            // rethrown as an unchecked RuntimeException.
            21 -> try {
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
            else -> Executors.newCachedThreadPool(n1.e("grpc-okhttp-%d"))
        }
    }

    override fun m(mediaExtractor: MediaExtractor, source: Any?) {
        when (kind) {
            // Kind 10 expects a ByteBuffer, which c0_2 wraps before the extractor reads it. Every
            // other kind expects a ParcelFileDescriptor and passes on its descriptor.
            10 -> mediaExtractor.setDataSource(c0_2(source as ByteBuffer))
            else -> mediaExtractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * shutdown refuses new tasks but lets tasks already queued finish.
     */
    override fun s(executor: Any?) {
        (executor as ExecutorService).shutdown()
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Kind 4 maps a zzlk to its zzh result, and other kinds return the value unchanged.
            4 -> (value as zzlk).zzh()
            else -> value
        }
    }

    override fun updateDigest(
        keyBytes: ByteArray,
        value: Any?,
        digest: MessageDigest
    ) {

    }

    override fun r(mediaMetadataRetriever: MediaMetadataRetriever, source: Any?) {
        when (kind) {
            // Splits the source the same way as m: a ByteBuffer for kind 10 and a file descriptor
            // otherwise.
            10 -> mediaMetadataRetriever.setDataSource(c0_2(source as ByteBuffer))
            else -> mediaMetadataRetriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Bitmaps are recycled at once, and d and p both allocate new ones, so nothing is pooled here.
     */
    override fun e(bitmap: Bitmap) = bitmap.recycle()

    override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    private fun trimBitmap(bitmap: Bitmap, pool: b_2) {

    }

    private fun releaseBitmap(bitmap: Bitmap, pool: b_2) {

    }

    override fun p(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun b(bitmap: Bitmap, pool: b_2) {

    }

    private fun resetState() {
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 23 names itself; other kinds use the default class-and-hash text.
            23 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun stringToSource(
            value: String,
            normalize: Boolean
        ): f0_2 {
            // Writes value into a fresh k_2 buffer through N, then passes the buffer and normalize
            // to d.d, which returns the f0_2.
            val buffer = k_2()
            buffer.N(value)
            return d.d(buffer, normalize)
        }
    }
}
