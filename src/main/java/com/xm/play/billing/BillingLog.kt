/*
 * Debug-log wrappers; the extension logs its receiver under a lambda-supplied tag.
 */
package com.xm.play.billing

import android.util.Log

internal fun d(tag: String, msg: String) {
    Log.d(tag, msg)
}

internal inline fun String.d(tag: () -> String) {
    Log.d(tag(), this)
}
