/*
 * Derives a background color for a shortcut from its app icon and caches that icon by package
 * name.
 */
package com.lorvotec.widget.adapter.element

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.palette.graphics.Palette
import app.info.AppInfo
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import kotlin.jvm.internal.Ref

suspend fun loadShortcutColor(
    icon: Ref.ObjectRef<Bitmap?>,
    appInfo: AppInfo,
    bgView: ImageView
): Int? {
    // The icon is drawn only when the Ref still holds null, and the result is stored back so the
    // caller can reuse it.
    icon.element = icon.element ?: AppIconCache.instance.drawToBitmap(
        appInfo.activityInfo.loadIcon(bgView.context.applicationContext.packageManager)
    )
    val palette = icon.element?.let {
        AppIconCache.instance.putIcon(appInfo.activityInfo.packageName, it)
        Palette.Builder(it).generate()
    }

    // Returns null when there is no icon or no dominant swatch. An exception while reading the
    // swatch gives white instead.
    return (try {
        palette?.dominantSwatch?.rgb
    } catch (e: Exception) {
        Color.parseColor("#FFFFFF")
    })


}
