/*
 * Builds a rounded-corner background for a widget shortcut. When the widget has a colour, the
 * background is a solid colour drawable. Otherwise it is a bitmap loaded from the widget image or
 * the given url. The result is sized to the pair's first and second values as width and height.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import com.lorvotec.widget.model.WidgetInfo
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope

internal class ShortcutBgBitmapLoader(
    private val widgetInfo: WidgetInfo,
    private val url: String,
    private val context: Context,
    private val pair: Pair<Int, Int>
) {

    /**
     * Blocks on Glide's get() until the resource is ready, then returns it. If loading fails it
     * returns Unit, so callers must check the result's type.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // Background colour wins over the image; any failure falls back to the url
        val data: Any = try {
            if (!widgetInfo.bgColor.isNullOrEmpty()) {
                // For example, "#FF0000" gives a red drawable. An unparsable string makes
                // parseColor throw, which lands in the catch below.
                ColorDrawable(Color.parseColor(widgetInfo.bgColor))
            } else {
                if (!widgetInfo.img.isNullOrEmpty()) {
                    widgetInfo.img ?: url
                } else {
                    url
                }
            }
        } catch (e: Exception) {
            url
        }
        return try {
            // A ColorDrawable loads as a drawable, while image sources are forced to decode as a
            // Bitmap.
            val requestBuilder =
                if (data is ColorDrawable) Glide.with(context).load(data) else Glide.with(
                    context
                ).asBitmap().load(data)
            // The corner radius is 15 dp converted to pixels. Skipping the memory cache makes each
            // call render a fresh result.
            val radius = SystemUtils.dipToPxFloat(15)
            requestBuilder
                .skipMemoryCache(true)
                .transform(RoundedCornersTransform(radius))
                .submit(pair.first, pair.second)
                .get()
        } catch (ignore: Exception) {
            Unit
        }
    }
}
