/*
 * Two Glide loaders run on the IO dispatcher, skip the memory cache and block on submit(width,
 * height).get(), with no transform applied. The first takes a String model and the second takes
 * any model, and both yield Unit when loading throws.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helper function for BgSec Bitmap
internal suspend fun loadSetCoverBgSecBitmap(
    context: Context,
    bgSec: String,
    bgSecWidth: Int,
    bgSecHeight: Int
): Any? {
    // withContext moves the blocking get() off the caller's thread, since Glide rejects get() on
    // the main thread.
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(bgSec)
                .skipMemoryCache(true)
                .submit(bgSecWidth, bgSecHeight)
                .get()
        } catch (e: Exception) {
            Unit
        }
    }
}

// Helper function for Conver Bitmap
internal suspend fun loadSetCoverConverBitmap(
    context: Context,
    converRes: Any?,
    bgSecWidth: Int,
    bgSecHeight: Int
): Any? {
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(converRes)
                .skipMemoryCache(true)
                .submit(bgSecWidth, bgSecHeight)
                .get()
        } catch (e: Exception) {
            Unit
        }
    }
}
