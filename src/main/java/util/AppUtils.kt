/*
 * Static helpers for unrelated tasks. They measure the navigation bar inset while skipping vendor
 * gesture modes, filter native ads by network, look up Hilt entry points, pick bitmap sample sizes
 * and read streams into bytes. They also wrap Lottie float parsing, build Json instances, create a
 * scale pulse animator, short-circuit a reactive flatMap over scalar sources and lazily create the
 * shared AdConfig. Among these helpers, only getNavigationBarInset calls another,
 * getNavigationBarHeight. The only state is the two public fields and AdConfig.instance.
 */
package util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import unnamed.AnimationCallbacks
import app.ads.slot.NativeAd2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import config.AdConfig
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.EntryPoints
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import dagger.hilt.android.internal.Contexts
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import rom.RomUtils

object AppUtils {
    @JvmField
    var uiModeManager: UiModeManager? = null
    @JvmField
    var uiThread: Thread? = null
    /**
     * Returns the pixel height the navigation bar takes from the window, or 0 when there is no bar
     * dimen, a vendor gesture mode is on, or the app display already covers the full screen.
     */
    @JvmStatic
    fun getNavigationBarInset(context: Context): Int {
        var navBarInset = 0
        if (getNavigationBarHeight(context) == 0) {
            return 0
        }
        // The manufacturer checks are case-sensitive, which is why vivo is tested in both
        // spellings.
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.contains("HUAWEI",false) && Settings.Global.getInt(
                context.contentResolver,
                "navigationbar_is_min",
                0
            ) != 0
        ) {
            return 0
        }
        // A non-empty MIUI version property marks a MIUI system, whose full-screen gesture flag
        // hides the bar.
        if (!TextUtils.isEmpty(RomUtils.getSystemProperty("ro.miui.ui.version.name")) && Settings.Global.getInt(
                context.contentResolver,
                "force_fsg_nav_bar",
                0
            ) != 0
        ) {
            return 0
        }
        if ((manufacturer.contains("VIVO",false) || manufacturer.contains("vivo",false)) && Settings.Secure.getInt(
                context.contentResolver,
                "navigation_gesture_on",
                0
            ) != 0
        ) {
            return 0
        }
        // Real metrics cover the whole screen, while plain metrics exclude system decorations, so
        // their difference reveals a visible bar.
        val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(realDisplayMetrics)
        val _realHeight = realDisplayMetrics.heightPixels
        val _realWidth = realDisplayMetrics.widthPixels
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        val _displayHeight = displayMetrics.heightPixels
        val _displayWidth = displayMetrics.widthPixels
        // Example: real height 2400, display height 2268, bar 132 gives 132 + 2268 <= 2400, so the
        // inset is 132. With display height 2400, 2532 > 2400 and the result stays 0.
        if (getNavigationBarHeight(context) + _displayHeight <= _realHeight) {
            val canMove: Boolean
            // A width difference also counts, so a bar placed at the side in landscape still
            // yields the bar height.
            if (_realWidth - _displayWidth > 0 || _realHeight - _displayHeight > 0) {
                canMove = true
            } else {
                canMove = false
            }
            if (canMove) {
                navBarInset = getNavigationBarHeight(context)
            }
        }
        return navBarInset
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        // Reads the platform dimen by name and returns 0 when the resource is absent.
        val resId = context.resources.getIdentifier("navigation_bar_height", "dimen","android")
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)
        }
        return result
    }


    /**
     * Rejects an ad whose string form mentions meta or facebook in any case. For a Google NativeAd
     * it also rejects one whose mediation adapter class name does. Any other ad object passes.
     */
    @JvmStatic
    fun isAllowedAdNetwork(

        adState: NativeAd2


    ): Boolean {
        if (adState.ad.toString().contains("meta", true)) {
            return false
        }
        val ad = adState.ad
        if (ad.toString().contains("facebook", true)) {
            return false
        }
        if (ad !is NativeAd) {
            return true
        }
        if (ad.responseInfo?.mediationAdapterClassName?.contains("facebook", true) == true) {
            return false
        }
        // A missing responseInfo or adapter name counts as allowed.
        return ad.responseInfo?.mediationAdapterClassName?.contains("meta", true) != true
    }


    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        // Going through the application context lets any Context, including an Activity, reach the
        // application-level Hilt components.
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }
    @JvmStatic
    fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        // reqWidth and reqHeight must be non-zero, or the integer division throws. Example:
        // 4000x3000 at 1000x1000 gives min(3, 4) = 3, rounded down to the power of two 2. When the
        // image is smaller than the target, the quotient 0 is clamped to 1.
        var sampleSize = Math.min(height / reqHeight, width / reqWidth)
        sampleSize = Math.max(1, if (sampleSize == 0) 0 else Integer.highestOneBit(sampleSize))
        if (Log.isLoggable("Utils", Log.VERBOSE) && sampleSize > 1) {
            Log.v("Utils", "Downsampling WEBP, sampleSize: " + sampleSize + ", target dimens: [" + reqWidth + "x" + reqHeight + "], actual dimens: [" + width + "x" + height + "]")
        }
        return sampleSize
    }
    @JvmStatic
    fun readBytes(inputStream: InputStream): ByteArray? {

        val bufferSize = 16384

        val byteArrayOutputStream = ByteArrayOutputStream(bufferSize)
        try {
            val buffer = ByteArray(bufferSize)
            while (true) {
                val count = inputStream.read(buffer)
                if (count == -1) {
                    break
                }
                byteArrayOutputStream.write(buffer, 0, count)
            }
            byteArrayOutputStream.flush()
        } catch (e: IOException) {
            if (Log.isLoggable("Utils", Log.WARN)) {
                Log.w("Utils", "Error reading data from stream", e)
            }
            return null
        }
        return byteArrayOutputStream.toByteArray()
    }
    @JvmStatic
    fun parseFloatValue(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue {
        return AnimatableValueParser.parseFloat(reader, composition, isDp)
    }
    /**
     * Starts from the default Json settings and applies builderAction on top of them.
     */
    @JvmStatic
    fun buildJson(builderAction: JsonBuilder.() -> Unit): Json = Json(from = Json.Default, builderAction = builderAction)
    @JvmStatic
    fun pulseAnimation(view: View): ObjectAnimator {
        // Nine keyframes form three pulses: up to 1.1, back to 1.0, then a hold at 1.0.
        val scaleXValues =
            PropertyValuesHolder.ofFloat(
                "scaleX",
                1.0f,
                1.1f,
                1.0f,
                1.0f,
                1.1f,
                1.0f,
                1.0f,
                1.1f,
                1.0f)
        val scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f)
        // The linear interpolator spaces the eight intervals evenly over 3000 ms, 375 ms each. The
        // animator is returned unstarted, so the caller must start it.
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValues, scaleYValues).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            addListener(AnimationCallbacks(this, 1))
        }
        return pulseAnimator
    }

    /**
     * Returns false when the source is not Callable, leaving the caller to subscribe normally.
     * Otherwise it handles the whole subscription itself and returns true.
     */
    @JvmStatic
    fun subscribeFlatMap(source: Publisher<Any?>, s: Subscriber<Any?>, mapper: Function<Any?, Publisher<Any?>>): Boolean {
        val r: Publisher<Any?>
        var po: Any?
        if (source is Callable<*>) {
            try {
                po = source.call()
            } catch (ex: Throwable) {
                // Fatal errors are rethrown. Any other failure is delivered to s through an empty
                // subscription.
                Exceptions.throwIfFatal(ex)
                EmptySubscription.error(ex, s)
                return true
            }

            // A null from the scalar source means an empty source, so s completes without the
            // mapper running.
            if (po == null) {
                EmptySubscription.complete(s)
                return true
            }

            try {
                po = mapper.apply(po)
                ObjectHelper.requireNonNull(po, "The mapper returned a null Publisher")
                r = po as Publisher<Any?>
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                EmptySubscription.error(ex, s)
                return true
            }

            // When the mapped publisher is also scalar, its single value is emitted through a
            // ScalarSubscription instead of a full subscribe.
            if (r is Callable<*>) {
                try {
                    po = r.call()
                } catch (ex: Throwable) {
                    Exceptions.throwIfFatal(ex)
                    EmptySubscription.error(ex, s)
                    return true
                }

                if (po == null) {
                    EmptySubscription.complete(s)
                    return true
                }

                s.onSubscribe(ScalarSubscription(s, po))
            } else {
                r.subscribe(s)
            }

            return true
        } else {
            return false
        }
    }
    @JvmStatic
    val cost: AdConfig?
        get() {
            // Double-checked creation: the second null test under the lock stops two threads that
            // both saw null from each building an AdConfig.
            if (AdConfig.instance == null) {
                synchronized(AdConfig::class.java) { // Thread-safe
                    if (AdConfig.instance == null) {
                        AdConfig.instance = AdConfig()
                    }
                }
            }
            return AdConfig.instance
        }


}
