/*
 * Sets the system wallpaper from an image file, returning true on success and false if opening or
 * applying it throws.
 */
package com.lorvotec.shortcut.app.wallpaper.utils

import android.app.WallpaperManager
import android.content.Context
import java.io.File
import java.io.FileInputStream

internal fun setWallpaperStream(context: Context, file: File): Boolean {
    return try {
        // use closes the stream whether setStream succeeds or throws.
        FileInputStream(file).use { stream ->
            WallpaperManager.getInstance(context.applicationContext)
                .setStream(stream)
        }
        true
    } catch (e: Exception) {
        false
    }
}
