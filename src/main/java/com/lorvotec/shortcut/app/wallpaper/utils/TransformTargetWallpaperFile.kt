/*
 * Crops a wallpaper image around its centre to the screen's width to height ratio, so it fills the
 * display without stretching. It reads the image size, compares its ratio with a cached screen
 * ratio, and returns the source file unchanged when the two are within about ten percent.
 * Otherwise it cuts the largest centred region of the screen's ratio and returns the file that
 * WallpaperUtils.saveWallpaperBitmap gives back; any exception yields the source file.
 */
package com.lorvotec.shortcut.app.wallpaper.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lorvotec.shortcut.common.utils.SystemUtils
import java.io.File
import kotlin.math.abs

internal fun transformTargetWallpaperFile(srcFile: File, context: Context): File {
    return try {
        val srcPath = srcFile.absolutePath
        val size = WallpaperUtils.getImageSize(srcPath)

        // 壁纸宽高比
        val drawScale = size.width.toFloat() / size.height
        // 手机的宽高比
        if (SystemUtils.pixelScale == 0f) {
            // The screen ratio is computed once and cached in SystemUtils.pixelScale; zero marks
            // it as not yet set.
            SystemUtils.pixelScale = SystemUtils.screenWidth.toFloat() / SystemUtils.getScreenHeight()
        }
        val pixScale = SystemUtils.pixelScale
        // 一致后就不需要转换了
        if (abs(1 - pixScale / drawScale) < 0.1) {
            // 这种情况都直接拿全路径，
            return srcFile
        }
        val width: Int
        val height: Int
        val x: Int
        val y: Int
        // A wider image keeps its full height and trims the sides. Example: a 1080x1920 image
        // (0.5625) on a 0.45 screen gives width 864 and x 108.
        if (drawScale > pixScale) {
            height = size.height
            width = (height * pixScale).toInt()
            x = (size.width - width) / 2
            y = 0
        } else {
            // A taller image keeps its full width and trims the top and bottom evenly.
            width = size.width
            height = (width / pixScale).toInt()
            x = 0
            y = (size.height - height) / 2
        }
        // If decoding fails, the non-null assertion throws, and the catch returns the source file.
        var wallpaper: Bitmap? = BitmapFactory.decodeFile(srcPath)
        wallpaper = Bitmap.createBitmap(wallpaper!!, x, y, width, height)
        WallpaperUtils.saveWallpaperBitmap(context, srcFile, wallpaper)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        srcFile
    }
}
