/*
 * Finds the dominant colour of an app's icon. If the shared reference holds no bitmap, the icon is
 * loaded from the package manager and drawn to a bitmap first. The bitmap is then stored in the
 * icon cache under the package name and analysed with Palette.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import app.info.AppInfo
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import kotlin.jvm.internal.Ref

/**
 * The icon is held in a mutable reference, so a bitmap loaded here is written back and visible to
 * the caller.
 */
internal class ShortcutColorExtractor(
    private val icon: Ref.ObjectRef<Bitmap>, private val appInfo: AppInfo,
    private val context: Context,
) {

    suspend operator fun invoke(): Int? {
        val bgColor: Ref.ObjectRef<Palette?> = Ref.ObjectRef()
        if (icon.element == null) {
            val iconDrawable = appInfo.activityInfo.loadIcon(context.applicationContext.packageManager)
            icon.element =
                AppIconCache.instance.drawToBitmap(iconDrawable)
        }

        icon.element?.run {
            AppIconCache.instance.putIcon(appInfo.activityInfo.packageName, this)
            bgColor.element = this.let { Palette.Builder(it).generate() }
        }

        // Returns null when Palette finds no dominant swatch. White is returned only if reading
        // the swatch throws.
        return try {
            bgColor.element?.getDominantSwatch()?.rgb
        } catch (e: Exception) {
            Color.parseColor("#FFFFFF")
        }
    }
}
