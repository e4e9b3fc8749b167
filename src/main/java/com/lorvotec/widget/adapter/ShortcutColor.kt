/*
 * Works out a dominant color for an app's icon: fills the caller's bitmap reference from the
 * activity icon if it is empty, caches that bitmap under the package name, and returns the RGB of
 * the Palette's dominant swatch.
 */
package com.lorvotec.widget.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.palette.graphics.Palette
import app.info.AppInfo
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import kotlin.jvm.internal.Ref

internal fun ShortcutProvider.loadShortcutColor(
    icon: Ref.ObjectRef<Bitmap?>,
    appInfo: AppInfo,
    bgView: ImageView
): Int? {

    // The icon is drawn only when the ref is empty, so a bitmap the caller already holds is
    // reused.
    if (icon.element == null) {
        icon.element = AppIconCache.instance.drawToBitmap(
            appInfo.activityInfo.loadIcon(bgView.context.applicationContext.packageManager)
        )
    }

    val palette = icon.element?.let {

        AppIconCache.instance.putIcon(appInfo.activityInfo.packageName, it)
        Palette.Builder(it).generate()
    }
    return try {
        // Gives null when there is no bitmap or no dominant swatch; the white fallback applies
        // only if this throws.
        palette?.getDominantSwatch()?.rgb
    } catch (e: Exception) {
        Color.parseColor("#FFFFFF")
    }
}
