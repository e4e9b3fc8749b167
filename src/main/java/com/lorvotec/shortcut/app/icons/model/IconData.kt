package com.lorvotec.shortcut.app.icons.model

import app.info.AppInfo

/**
 * An icon to install: its image (a URL for theme icons, a file path for custom icons), the package
 * it was made for, the name the user gave it, the installed app it is bound to, and whether it was
 * unlocked.
 */
class IconData(
    var img: String?,
    var pkgName: String?,
    var label: String? = null,
    var appInfo: AppInfo? = null
) {
    var unlocked = false
}
