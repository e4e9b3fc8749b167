/*
 * Process-wide helpers for pixel conversion, screen and device state, and launching system or
 * external screens. Battery level, screen height and Wi-Fi state are cached in mutable fields on
 * the first successful query, and this object never resets them, so later calls return that first
 * reading. The intent-launching helpers catch most failures. For email and the Play Store, they
 * show a toast through AppContextHolder's context instead.
 */
package com.lorvotec.shortcut.common.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.net.toUri
import app.AppContextHolder
import kotlin.math.roundToInt
import java.net.URLEncoder
import java.util.Locale
import widgetheme.icon.wallpaper.widgetsart.R

object SystemUtils {

    var pixelScale = 0f

    /**
     * A value of 0 means the height has not been measured yet. getScreenHeight fills this on first
     * use.
     */
    @JvmField
    var screenHeight = 0

    /**
     * -1 marks "not read yet". A failed read leaves it at -1, so the next getBatteryLevel call
     * tries again.
     */
    var batteryLevel = -1

    /**
     * This is read once, in pixels, from the system display metrics when the object is first
     * initialized.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    /**
     * isCachedAvailable treats both null and false as false.
     */
    var cachedAvailable: Boolean? = null

    var cachedEnabled: Boolean? = null

    var bluetoothEnabledCache: Boolean? = null

    /**
     * isWifiEnabled2 fills this after its first successful query.
     */
    var wifiEnabledCache: Boolean? = null

    /**
     * Set once per process by AppConfigInitializer from the stored version code; null until then.
     */
    var isUpgrade: Boolean? = null

    var isFirstInstall = false

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dip at density
     * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
     */
    fun dipToPixels(dipValue: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (dipValue * metrics.density + 0.5f).toInt()
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. Any failure, including
     * having no handler for mailto, shows the no_email_app toast instead, and errors from the
     * toast are ignored.
     */
    fun sendEmail(context: Context, email: String, subject: String?) {
        try {
            val uri = "mailto:$email".toUri()
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                Toast.makeText(AppContextHolder.getContext(), R.string.no_email_app, Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
            }
        }
    }
    fun dipToPx(dip: Int): Int {
        return (dip * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * For example, flags = 3 has bit 0 set, so the given context is dropped and the application
     * context is used. Once a capacity has been read, it is returned on every later call whatever
     * the flags.
     */
    fun getBatteryLevel(c: Context?, flags: Int): Int {
        var C = c
        // Bit 0 of flags selects the application context instead of the given one
        if ((flags and 1) != 0) {
            C = null
        }
        if (batteryLevel == -1) {
            try {
                if (C == null) {
                    C = AppContextHolder.getContext()
                }
                val mBatteryManager = C.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                batteryLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            } catch (ignore: Exception) {
            }
        }
        return batteryLevel
    }

    /**
     * Maps the raw 0–255 setting to a percentage. For example, 128 / 255 * 100 = 50.2, which
     * rounds to 50. Returns 50 when there is no resolver or the read throws.
     */
    fun getScreenBrightnessPercent(): Int {
        return try {
            val contentResolver = AppContextHolder.getContext().contentResolver
            if (contentResolver != null) {
                val brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                if (brightness == 0) 0 else (brightness / 255f * 100f).roundToInt()
            } else {
                50
            }
        } catch (e: Exception) {
            e.printStackTrace()
            50
        }
    }

    /**
     * Same conversion as dipToPx, but without the +0.5 rounding or truncation.
     */
    fun dipToPxFloat(dip: Int): Float {
        return (dip * Resources.getSystem().displayMetrics.density)
    }

    /**
     * getRealSize reports the full display height including system bars. The result is cached in
     * screenHeight.
     */
    fun getScreenHeight(): Int {
        if (screenHeight == 0) {
            val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            screenHeight = size.y
        }
        return screenHeight
    }

    /**
     * Scales against a reference width of 360. For example, screenWidth 1080 gives a factor of 3,
     * so size 12 becomes 36f.
     */
    fun scaleByScreenWidth(size: Int): Float {
        return size.toFloat() * (screenWidth / 360f)
    }

    fun isCachedAvailable(): Boolean {
        return cachedAvailable == true
    }

    fun isRtlLayout(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * A failed query returns false without caching, so a later call can still succeed and be
     * cached.
     */
    fun isWifiEnabled2(context: Context): Boolean {
        wifiEnabledCache?.let {
            return it
        }
        return try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val enabled = wifiManager.isWifiEnabled
            wifiEnabledCache = enabled
            enabled
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The intent is limited to the com.android.vending package. NEW_TASK is added only for
     * non-Activity contexts. Only ActivityNotFoundException is caught here.
     */
    fun openPlayStore(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url.toUri()
        intent.setPackage("com.android.vending")
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                Toast.makeText(AppContextHolder.getContext(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Assigning flags replaces any others with NEW_TASK. Failures are only printed.
     */
    fun openUrl(context: Context, url: String) {
        try {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = url.toUri()
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openAppSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {}
    }

    /**
     * The same intent is reused for the fallback: if location settings cannot open, its action is
     * switched to the general settings screen.
     */
    fun openLocationSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            context.startActivity(intent)
        } catch (e: Exception) {
            intent.action = Settings.ACTION_SETTINGS
            try {
                context.startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }

    fun launchPackageShortcut(context: Context, pkgName: String) {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(pkgName)
        var list: List<ResolveInfo>? = null
        try {
            val manager = context.packageManager
            if (manager != null) {
                list = manager.queryIntentActivities(intent, 0)
            }
        } catch (_: Exception) {
        }
        if (list != null) {
            val iterator = list.iterator()
            if (iterator != null && iterator.hasNext()) {
                val ri = iterator.next()
                ri.activityInfo?.let {
                    val className = it.name
                    val launchingPackageName = it.packageName
                    val uri = "app://widgetheme.icon.wallpaper.widgetsart.theme.icon/${URLEncoder.encode(context.applicationInfo.processName, "utf-8")}".toUri()
                    val launchIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                        putExtra(
                            "packageName",
                            launchingPackageName
                        )
                        putExtra(
                            "mainActivity",
                            className
                        )
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        )
                    }
                    // Request code 0 and the same data URI on every call make this match the same
                    // PendingIntent each time. FLAG_UPDATE_CURRENT replaces its extras with this
                    // call's values.
                    PendingIntent.getActivity(
                        context, 0,
                        launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ).send()
                }
            }
        }
    }

    /**
     * Binary search over [minTextSize, maxTextSize] for the largest size at which text measures
     * narrower than textSize pixels. The loop halves the interval until it is at most 0.5 wide.
     * Then it returns start, the last size known to fit, or minTextSize if none fit. For example,
     * with min 10 and max 20, the first probe is 15. If that fits, start becomes 15 and the next
     * probe is 17.5.
     */
    fun fitTextSize(textSize: Int, text: String, minTextSize: Float, maxTextSize: Float): Float {
        if (textSize <= 0) return 0f
        val paint = Paint()
        var start = minTextSize
        var end = maxTextSize
        while (end - start > 0.5f) {
            val size = (start + end) / 2
            paint.textSize = size
            if (paint.measureText(text) >= textSize) {
                end = size
            } else {
                start = size
            }
        }
        return start
    }
}
