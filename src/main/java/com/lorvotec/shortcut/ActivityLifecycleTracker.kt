/*
 * Keeps a shared list of live activities and a weak reference to the most recently resumed one in
 * ActivityTracker. When the last tracked activity is destroyed, it clears two cached flags in
 * SystemUtils. On Android 15 and later, it attaches a window insets listener to the content view
 * of ad activities and of activities whose class name contains any configured pattern. Activities
 * are added on create and removed on destroy, so a list size of zero means no tracked activity
 * remains.
 */
package com.lorvotec.shortcut

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdActivity
import com.lorvotec.shortcut.app.wallpaper.fragment.MultiCallbackListener
import com.lorvotec.shortcut.common.ad.AdUiConfig
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.SystemUtils
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Built lazily on the first post-create callback and then reused for every later activity.
     */
    private val adUICompat by lazy { AdUiConfig() }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ActivityTracker.activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity != null && ActivityTracker.activities.contains(activity)) {
            ActivityTracker.activities.remove(activity)
        }
        // Cleared only when no tracked activity remains: with two activities open, destroying one
        // leaves the flag set.
        if (SystemUtils.isCachedAvailable() && ActivityTracker.activities.size == 0) {
            SystemUtils.cachedAvailable = false
        }
        // cachedEnabled is nullable, so null is treated like false and left unchanged.
        if (SystemUtils.cachedEnabled != null && SystemUtils.cachedEnabled == true && ActivityTracker.activities.size == 0) {
            SystemUtils.cachedEnabled = false
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
        val compat = adUICompat

        if (activity == null) return
        // VANILLA_ICE_CREAM is API 35, so on older releases no listener is attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

        // On Android 15+, ad activities and listed activities get the insets listener on their content view
        if (activity is AdActivity) {
            activity.findViewById<View>(android.R.id.content)?.let { content ->
                ViewCompat.setOnApplyWindowInsetsListener(content, MultiCallbackListener(activity, 1))
            }
            // Returning here keeps ad activities out of the name matching below.
            return
        }

        val activityName = activity.javaClass.name
        if (activityName.isEmpty()) return

        // This is a case-insensitive substring test, so a pattern "detail" would match a class
        // name ending in "ThemeDetailActivity".
        val matched = compat.compatActivityNames.value.any { pattern ->
            activityName.contains(pattern, ignoreCase = true)
        }

        if (matched) {
            activity.findViewById<View>(android.R.id.content)?.let { content ->
                ViewCompat.setOnApplyWindowInsetsListener(content, MultiCallbackListener(activity, 1))
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Dropping the old reference first means only the resumed activity is referenced, and the
        // weak reference does not keep it from being collected.
        ActivityTracker.currentActivityRef?.clear()
        ActivityTracker.currentActivityRef = null
        if (activity != null) {
            ActivityTracker.currentActivityRef = WeakReference<Activity>(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
