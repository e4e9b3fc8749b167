/*
 * Renders a colour or other Glide-loadable source into a width-by-height image with rounded
 * corners, blocking until done.
 */
package com.lorvotec.widget.widgethelper

import android.content.Context
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform

internal class ShortcutRoundedBitmap(
    private val context: Context,
    private val color: Any?,
    private val cornerRadius: Float,
    private val width: Int,
    private val height: Int,
) {

    suspend operator fun invoke(): Any {
        return try {
            Glide.with(context)
                .load(color)
                .transform(RoundedCornersTransform(cornerRadius))
                .submit(width, height)
                .get()
        } catch (e: Exception) {
            // A failure is reported by returning Unit instead of throwing, so callers must check
            // the type.
            Unit
        }
    }
}
