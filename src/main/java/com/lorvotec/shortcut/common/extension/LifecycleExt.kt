package com.lorvotec.shortcut.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * True when the activity behind this context is finishing or destroyed: every caller skips its
 * work when it returns true. A context with no activity behind it gives false.
 */
fun Context.isActivityInvalid(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context.isFinishing || context.isDestroyed
        context = context.baseContext
    }
    return false
}

/**
 * True when the fragment is no longer usable: not added, being removed, detached, or its activity
 * is going away. Every caller skips its work when it returns true.
 */
fun Fragment.isFragmentInvalid(): Boolean {
    val activity = activity
    return activity == null || !isAdded || isRemoving || isDetached || activity.isActivityInvalid()
}
