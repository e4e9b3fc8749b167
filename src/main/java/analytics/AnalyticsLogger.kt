/*
 * Reports named events to Firebase Analytics. Every public log method ends in logEventWithSource.
 * That method adds an optional source and a push-open flag to the bundle and builds the event name
 * from layout and item. It then creates the FirebaseAnalytics instance on first use and cleans the
 * name before sending.
 */
package analytics

import android.os.Bundle
import android.text.TextUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.push.PushHelper
import app.AppContextHolder

object AnalyticsLogger {

    @JvmField
    @Volatile
    var analytics: FirebaseAnalytics? = null

    /**
     * Facebook's app-events logger; purchases are reported through it.
     */
    @JvmField
    @Volatile
    var logger: AppEventsLogger? = null

    /**
     * Track a simple event (no parameters)
     */
    @JvmStatic
    fun logEvent(layoutName: String, viewName: String) {
        logEvent(layoutName, viewName, Bundle())
    }

    @JvmStatic
    fun logSimpleEvent(eventCategory: String, eventAction: String) {
        logEvent(eventCategory, eventAction)
    }

    /**
     * Track an event with simple params
     */
    @JvmStatic
    fun logEvent(layout: String, item: String, extra: Bundle) {
        logEventWithSource(layout, item, extra, null)
    }

    /**
     * Track an event with an optional source
     */
    @JvmStatic
    fun logEventWithSource(layout: String, item: String, extra: Bundle, source: String?) {
        // The caller's bundle is changed in place, so the added keys stay in it after the call.
        var eventName = layout

        if (source != null) {
            extra.putString("source", source)
        }

        if (PushHelper.detailShown) {
            extra.putString("push_open", "1")
        }

        // Event names have to start with a letter
        if (!TextUtils.isEmpty(eventName)) {
            val firstChar = eventName[0]
            // Only ASCII letters pass this check, so layout "3d" with item "open" becomes
            // "e_3d_open". An empty layout skips the check, so item "x" alone gives "_x".
            if ((firstChar !in 'A'..'Z') && (firstChar !in 'a'..'z')) {
                eventName = "e_$eventName"
            }
        }

        if (!TextUtils.isEmpty(item)) {
            eventName = "${eventName}_$item"
        }

        // Created on the first call and reused by every later one.
        if (analytics == null) {
            ShortCutApplication.instance
            AppContextHolder.getApplication()
            analytics = Firebase.analytics
        }

        // Hyphens and slashes become underscores, so "home-screen" gives "home_screen".
        val safeLayout = eventName
            .replace("-", "_")
            .replace("/", "_")
            .replace("ca_app_pu", "")

        analytics?.logEvent(safeLayout, extra)
    }

    @JvmStatic
    fun logSourcedEvent(event: String, data: String, source: String?) {
        logEventWithSource(event, data, Bundle(), source)
    }

}
