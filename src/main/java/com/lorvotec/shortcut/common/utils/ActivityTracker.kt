/*
 * Keeps a list of activities plus a weak reference to the current one. Every query scans the list
 * in order and returns at the first match.
 */
package com.lorvotec.shortcut.common.utils

import android.app.Activity
import android.text.TextUtils
import com.lorvotec.shortcut.MainActivity
import java.lang.ref.WeakReference

object ActivityTracker {

    /**
     * Weak, so a destroyed activity can still be collected; get() then yields null.
     */
    var currentActivityRef: WeakReference<Activity>? = null

    val activities: ArrayList<Activity> = ArrayList()

    fun hasAdActivity(): Boolean {
        activities.forEach {
            val className = it.componentName.className
            // Matching is a case-sensitive substring test on the fully qualified class name, so a
            // class whose package contains any of these words counts.
            if (!TextUtils.isEmpty(className) && (className.contains("AdActivity") ||
                        className.contains("applovin") || className.contains("vungle") ||
                        className.contains("mbridge") || className.contains("unity") ||
                        className.contains("fyber") || className.contains("bytedance") ||
                        className.contains("facebook")
                        )
            ) return true
        }
        return false
    }

    fun hasMainActivity(): Boolean {
        activities.forEach {
            if (it is MainActivity) return true
        }
        return false
    }

    /**
     * Activities already finishing are not finished again, and the list is emptied afterwards
     * either way.
     */
    fun finishAll() {
        activities.forEach {
            if (!it.isFinishing) {
                it.finish()
            }
        }
        activities.clear()
    }

    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    /**
     * Returns the element at index 0, or null when the list is empty.
     */
    fun getTopActivity(): Activity? =
        activities.firstOrNull()

    fun getMainActivity(): MainActivity? {
        activities.forEach { if (it is MainActivity) return it }
        return null
    }
}
