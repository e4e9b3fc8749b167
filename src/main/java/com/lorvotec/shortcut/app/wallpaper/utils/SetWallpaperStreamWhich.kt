/*
 * Works like the plain stream setter, but targets the screens named by which, a WallpaperManager
 * flag such as FLAG_SYSTEM or FLAG_LOCK; failures return false.
 */
package com.lorvotec.shortcut.app.wallpaper.utils

import android.app.WallpaperManager
import android.content.Context
import java.io.File
import java.io.FileInputStream

internal fun setWallpaperStreamWhich(context: Context, file: File, which: Int): Boolean {
    return try {
        // The null crop hint applies the whole image, and true allows backup.
        FileInputStream(file).use { input ->
            WallpaperManager.getInstance(context.applicationContext)
                .setStream(input, null, true, which)
        }
        true
    } catch (e: Exception) {
        false
    }
}
