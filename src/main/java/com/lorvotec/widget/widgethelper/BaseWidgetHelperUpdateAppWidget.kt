/*
 * Renders a widget's view tree off-screen into a bitmap and hands it to RemoteViews as the image
 * of ivWidget.
 */
package com.lorvotec.widget.widgethelper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import app.AppContextHolder
import com.bumptech.glide.Glide
import widgetheme.icon.wallpaper.widgetsart.R

internal fun updateAppWidgetBitmap(
    ivBg: ImageView,
    bgBitmap: Bitmap,
    remoteViews: RemoteViews,
    rootView: View,
    pair: Pair<Int, Int>
) {
    // The background is set before measuring, so the render includes it when ivBg sits inside
    // rootView.
    ivBg.setImageBitmap(bgBitmap)
    val width = pair.first
    val height = pair.second
    // Render the laid-out root view into a pooled bitmap
    val bitmapPool = Glide.get(AppContextHolder.getContext()).bitmapPool
    // ARGB_4444 takes 2 bytes per pixel instead of 4, so a 400×200 render needs 160,000 bytes
    // instead of 320,000.
    val config = if (Build.VERSION.SDK_INT < 26) Bitmap.Config.ARGB_4444 else Bitmap.Config.ARGB_8888
    rootView.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    rootView.layout(0, 0, width, height)
    val bitmap = bitmapPool.get(width, height, config)
    rootView.draw(Canvas(bitmap))
    remoteViews.setImageViewBitmap(R.id.ivWidget, bitmap)
}
