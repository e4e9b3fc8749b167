/*
 * A Glide transformation that centre-crops the input to the target size. It then paints the
 * cropped bitmap through a shader as a rounded rectangle into a bitmap taken from the pool.
 * equals, hashCode and updateDiskCacheKey all include both radius and top. Glide therefore caches
 * each combination separately and only reuses a result for an equal transformation.
 */
package com.lorvotec.shortcut.common.widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Centre-crops to the requested size and rounds the corners by radius (px). With top set, only
 * the two top corners are rounded and the bottom ones stay square.
 */
class RoundedCornersTransform(var radius: Float = 0f) : BitmapTransformation() {

    var top: Boolean = false

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // The result is ARGB_8888 and marked as having alpha, so the corners outside the rounded
        // shape stay transparent instead of showing a fill.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // With CLAMP on both axes, the shader maps source pixels one-to-one, because the rectangle
        // drawn is exactly the source size.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(result)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (top) {
            // Paints over the two bottom corners so only the top ones stay round.
            canvas.drawRect(0f, rect.bottom - radius, rect.right, rect.bottom, paint)
        }
        // Detaches the result from the canvas before it is handed back to Glide.
        canvas.setBitmap(null)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.radius == radius && other.top == top
    }

    override fun hashCode(): Int {
        return (ID.hashCode() * 31 + radius.hashCode()) * 31 + top.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends five bytes after the id bytes: four for the float radius and one for top. For
        // example, a radius of 12 with top set adds the bytes of 12.0f followed by 1.
        messageDigest.update(ByteBuffer.allocate(5).putFloat(radius).put(if (top) 1 else 0).array())
    }

    companion object {
        private const val ID = "com.lorvotec.shortcut.common.widget.RoundedCornersTransform"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
