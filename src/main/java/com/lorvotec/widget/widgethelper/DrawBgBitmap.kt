/*
 * Loads an image from a string source as a bitmap through Glide on the IO dispatcher, sized to the
 * given width and height pair, bypassing the memory cache and passed through
 * RoundedCornersTransform built from SystemUtils.dipToPxFloat(15).
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadDrawBgBitmap(context: Context, img: String?, pair: Pair<Int, Int>): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(img)
                .skipMemoryCache(true)
                .transform(
                    RoundedCornersTransform(
                        SystemUtils.dipToPxFloat(
                            15
                        )
                    )
                )
                .submit(pair.first, pair.second)
                .get() // blocks until the bitmap is loaded
        } catch (e: Exception) {
            // Any exception thrown by the blocking get() is swallowed here, so the caller only
            // ever sees a bitmap or null.
            null
        }
    }
}
