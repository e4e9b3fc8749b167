package com.lorvotec.widget.adapter.element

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
}
