/*
 * Keeps app icons in one shared in-memory LRU map keyed by package name, and renders drawables
 * into fixed 48dp bitmaps. Callers can render an icon with drawToBitmap, store it with putIcon,
 * and read it back later with getIcon, all through the shared instance.
 */
package com.lorvotec.shortcut.app.applist.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.LruCache
import com.lorvotec.shortcut.common.utils.SystemUtils
import kotlin.LazyThreadSafetyMode

class AppIconCache {

    // LRU缓存，用于存储和复用应用图标
    private val cache = LruCache<String, Bitmap>(5 * 1024 * 1024)

    /**
     * 从缓存中获取应用图标
     * @param pkgName 应用包名
     * @return 返回缓存的Bitmap图标，不存在时返回null
     */
    fun getIcon(pkgName: String?): Bitmap? {
        // This check comes first because LruCache throws on a null key. An empty name also returns
        // null without a lookup.
        if (TextUtils.isEmpty(pkgName)) {
            return null // 如果包名为空，直接返回null
        }

        return cache.get(pkgName) // 从缓存中获取
    }

    fun putIcon(pkgName: String, icon: Bitmap) {
        cache.put(pkgName, icon) // 存入缓存
    }

    /**
     * 将 Drawable 转换为 Bitmap
     * @param drawable Drawable对象
     * @return 返回转换后的Bitmap
     */
    fun drawToBitmap(drawable: Drawable?): Bitmap? {
        // A null drawable, or any exception while sizing or drawing, gives null, so callers must
        // handle a missing bitmap.
        if (drawable != null) {
            try {
                // 将图标大小调整为48dp
                val iconWidth = SystemUtils.dipToPxFloat(48).toInt()
                val iconHeight = SystemUtils.dipToPxFloat(48).toInt()
                drawable.setBounds(0, 0, iconWidth, iconHeight)

                // 如果Drawable有透明部分，则使用ARGB_8888，否则使用RGB_565
                val format = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                val bitmap = iconWidth.let { iconHeight.let { it1 -> Bitmap.createBitmap(it, it1, format) } }
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                return bitmap
            } catch (e: Exception) {
                // 转换失败时返回null
            }
        }
        return null
    }

    companion object {
        // 单例实例，确保图标缓存是全局共享的
        val instance: AppIconCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppIconCache()
        }
    }
}
