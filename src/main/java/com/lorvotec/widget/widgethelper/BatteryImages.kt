package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.lorvotec.widget.model.WidgetInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Battery widget art that follows the charge level. */
object BatteryImages {
    /**
     * The images split 0..100 % into equal steps, lowest first: with five images 0-20 % shows
     * the first and 81-100 % the last. No images give null.
     */
    fun urlForLevel(images: List<String>?, level: Int): String? {
        if (images.isNullOrEmpty()) return null
        val index = level.coerceIn(0, 100) * images.size / 101
        return images[index]
    }
}

/** The battery picture of the battery-4 layouts (bgSec), or null when it cannot be loaded. */
internal suspend fun loadBatteryBitmap(context: Context, info: WidgetInfo): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(info.bgSec)
                .skipMemoryCache(true)
                .submit()
                .get()
        } catch (e: Exception) {
            null
        }
    }
}

internal fun String.logWidgetHelper() {
    Log.d("WidgetHelper", this)
}
