/*
 * Two loaders fetch bitmaps through Glide on the IO dispatcher, each skipping the memory cache and
 * blocking on submit(width, height).get(). The first takes an Int model and applies no transform,
 * while the second accepts any model and applies RoundedCornersTransform built from
 * SystemUtils.dipToPxFloat(3). Both return Unit instead of a bitmap when loading throws.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helper function for BgSec Bitmap
internal suspend fun loadSetCover2BgSecBitmap(
    context: Context,
    bgSec: Int,
    bgSecWidth: Int,
    bgSecHeight: Int
): Any? {
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(bgSec)
                .skipMemoryCache(true)
                .submit(bgSecWidth, bgSecHeight)
                .get()
        } catch (e: Exception) {
            // Failure is marked by Unit, not null, so callers must check the result's type rather
            // than test for null.
            Unit
        }
    }
}

// Helper function for Conver Bitmap
internal suspend fun loadSetCover2ConverBitmap(
    context: Context,
    converRes: Any?,
    converWidth: Int,
    converHeight: Int
): Any? {
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(converRes)
                .skipMemoryCache(true)
                .transform(
                    RoundedCornersTransform(
                        SystemUtils.dipToPxFloat(
                            3
                        )
                    )
                )
                .submit(converWidth, converHeight)
                .get()
        } catch (e: Exception) {
            Unit
        }
    }
}
