/*
 * Sends one display name for a shortcut into the binder's shared appNameFlow.
 */
package com.lorvotec.widget.adapter.element

import app.info.AppInfo
import kotlin.jvm.internal.Ref

/**
 * The package is read from the mutable Ref holder's element at call time.
 */
suspend fun loadShortcutAppName(appInfo: AppInfo?, pkg: Ref.ObjectRef<String>) {
    if (appInfo != null) {
        ShortcutElementBinder.appNameFlow.emit(appInfo.appName)
    } else {
        // Without an AppInfo, four known package names map to fixed labels, and any other package
        // emits an empty name.
        ShortcutElementBinder.appNameFlow.emit(
            when (pkg.element) {
                "com.twitter.android" -> "Twitter"
                "com.zhiliaoapp.musically" -> "TikTok"
                "com.instagram.android" -> "Instagram"
                "com.whatsapp" -> "WhatsApp"
                else -> ""
            }
        )
    }

}
