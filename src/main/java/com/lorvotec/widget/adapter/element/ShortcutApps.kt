package com.lorvotec.widget.adapter.element

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The apps that shortcut slots 1 to 4 show until the user picks one.
 */
object ShortcutApps {

    /** A slot outside 1 to 4 gets slot 1's app. */
    @JvmStatic
    fun defaultPackage(slot: Int): String = when (slot) {
        2 -> "com.instagram.android"
        3 -> "com.twitter.android"
        4 -> "com.whatsapp"
        else -> "com.zhiliaoapp.musically"
    }

    /** The stored package, or the slot's default when none is stored. */
    @JvmStatic
    fun packageFor(slot: Int, stored: String?): String =
        if (stored.isNullOrEmpty()) defaultPackage(slot) else stored

    /** The shown name of a default app; empty for any other package. */
    @JvmStatic
    fun appName(packageName: String?): String = when (packageName) {
        "com.twitter.android" -> "Twitter"
        "com.zhiliaoapp.musically" -> "TikTok"
        "com.instagram.android" -> "Instagram"
        "com.whatsapp" -> "WhatsApp"
        else -> ""
    }

    /** Whether the package is one of the default apps, whose tile art ships with this app. */
    @JvmStatic
    fun isDefault(packageName: String?): Boolean = appName(packageName).isNotEmpty()

    /** The tile background of a default app (slot 1's for any other package). */
    @JvmStatic
    fun backgroundRes(packageName: String?): Int = when (packageName) {
        "com.instagram.android" -> R.drawable.shortcut_bg_instagram
        "com.twitter.android" -> R.drawable.shortcut_bg_twitter
        "com.whatsapp" -> R.drawable.shortcut_bg_whatsapp
        else -> R.drawable.shortcut_bg_tiktok
    }

    /** The icon of a default app (slot 1's for any other package). */
    @JvmStatic
    fun iconRes(packageName: String?): Int = when (packageName) {
        "com.instagram.android" -> R.drawable.ic_instagram
        "com.twitter.android" -> R.drawable.ic_twitter
        "com.whatsapp" -> R.drawable.ic_whatsapp
        else -> R.drawable.ic_tiktok
    }
}
