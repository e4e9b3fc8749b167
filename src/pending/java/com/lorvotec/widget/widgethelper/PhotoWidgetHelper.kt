package com.lorvotec.widget.widgethelper

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetSize
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoWidgetHelper {

    companion object {
        val photoInfoMap by lazy { ConcurrentHashMap<String, Pair<String, String>>() }
    }

    // Loads the background bitmap and shows the frame bitmap on ivFrame, if it could be loaded.
    suspend fun drawBgView(
        context: Context,
        url: String,
        widgetSize: WidgetSize,
        frameUrl: String,
        ivFrame: ImageView?
    ): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val bitmap = WidgetManager.loadBitmapRounded(context, url, widgetSize)
            val radius = SystemUtils.dipToPxFloat(15)

            val (widthFrame, heightFrame) = WidgetManager.getWidgetDimensions(widgetSize)
            val frameBitmap = WidgetManager.loadRoundedBitmap(context, frameUrl, widthFrame, heightFrame, radius, false)
            // A recycled bitmap cannot be drawn, so the frame is skipped rather than set.
            if (frameBitmap != null && !frameBitmap.isRecycled){
                // Views may only be touched on the main thread, so only the frame assignment
                // switches off IO.
                withContext(Dispatchers.Main) {
                    ivFrame?.setImageBitmap(frameBitmap)
                }
            }
            return@withContext bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        null
    }
}
