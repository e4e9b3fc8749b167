/*
 * Renders a photo widget, optionally with a caption, a size-specific frame, and a place/date
 * label. prepareBackground styles the caption. If the widget has a photoFrame, it scales ivBg and
 * loads the photo and frame bitmaps through drawBgView on IO. Otherwise it clears the frame,
 * resets the scale and hands off to the base helper. applyExtras shows area and date read from the
 * image file only when a remote flag is "1", there is no caption and no frame. photoInfoMap is a
 * process-wide map that onSizeChanged prunes for the widget's photos.
 */
package com.lorvotec.widget.widgethelper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import android.graphics.Bitmap

import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.WidgetUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import widgetheme.icon.wallpaper.widgetsart.R

class PhotoWidgetHelper : BaseWidgetHelper() {

    companion object {
        /**
         * Held as a Lazy, so callers go through .value; the ConcurrentHashMap is created on first
         * access and shared by every instance.
         */
        val photoInfoMap = lazy {
            ConcurrentHashMap<String, Pair<String?, String?>>()
        }
    }

    override suspend fun prepareBackground(
        views: RemoteViews,
        widgetInfo: WidgetInfo,
        size: WidgetSize,
        context: Context,
        index: Int,
        path: String?,
        view: View?,
        appWidgetManager: AppWidgetManager,
        widgetType: String?
    ): Any? {
        val photoFrame = widgetInfo.photoFrame

        // 设置文字
        val tvText = view?.findViewById<TextView>(R.id.tvText)
        // A null or empty text hides the caption entirely; the styling below runs only when there
        // is text.
        val hasText = !TextUtils.isEmpty(widgetInfo.text)
        if (tvText != null) {
            if (!hasText) {
                tvText.visibility = View.GONE
            } else {
                tvText.text = widgetInfo.text
                try {
                    // A malformed or missing color string makes parseColor throw, so the caption
                    // falls back to white.
                    tvText.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvText.setTextColor(Color.parseColor("#ffffff"))
                }
                // Gravity, a line count from calcCellCount and a pixel size of textSize ×
                // screenWidth/360 follow; for example, textSize 14 on a 1080 px wide screen gives
                // 42 px.
                tvText.gravity = widgetInfo.textGravity

                // ✅ 统一使用当前尺寸的行数
                tvText.setLines(WidgetManager.calcCellCount(widgetInfo.textSize, size))

                // ✅ 根据屏幕宽度缩放字号
                tvText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    widgetInfo.textSize.times(
                        (SystemUtils.screenWidth / 360f)
                    )
                )
                // Font loading errors are swallowed, leaving the TextView's current typeface in
                // place.
                try {
                    tvText.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.NORMAL
                    )
                } catch (e: Exception) {
                }
                tvText.visibility = View.VISIBLE
            }
        }

        // ✅ 检查是否有 photoFrame 资源
        if (photoFrame != null) {
            // 设置背景
            val ivFrame = view?.findViewById<ImageView>(R.id.ivFrame)
            val ivBg = view?.findViewById<ImageView>(R.id.ivBg)
            // The scale pair depends on the frame's scale and the widget size. The else branch
            // resets both axes to 1, so a widget that loses its frame does not keep an old scale.
            val scale = WidgetManager.getScaleFactors(photoFrame.scale, size)
            ivBg?.scaleX = scale.first.toFloat()
            ivBg?.scaleY = scale.second.toFloat()
            // The when is exhaustive over the three sizes, picking the frame image variant for
            // each.
            val frameUrl = when (size) {
                WidgetSize.SMALL -> photoFrame.imgS
                WidgetSize.MEDIUM -> photoFrame.imgM
                WidgetSize.LARGE -> photoFrame.imgL
            }
            // Area and date are hidden in frame mode; applyExtras likewise only shows them when
            // photoFrame is null.
            view?.findViewById<TextView>(R.id.tvArea)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvDate)?.visibility = View.GONE
            // The returned value is the photo bitmap loaded from path; setting the frame on
            // ivFrame happens inside drawBgView as a side effect.
            return withContext(Dispatchers.IO) {
                val drawBgView = drawBgView(
                    context,
                    path,
                    size,
                    frameUrl,
                    ivFrame
                )
                drawBgView
            }
        } else {
            // 如果没有 photoFrame，清空 ivFrame 的图片并还原 ivBg 的缩放
            val ivFrame = view?.findViewById<ImageView>(R.id.ivFrame)
            val ivBg = view?.findViewById<ImageView>(R.id.ivBg)
            try {
                // Removes any frame bitmap left from an earlier render of this view.
                ivFrame?.setImageBitmap(null)
            } catch (e: Exception) {
            }
            ivBg?.scaleX = 1f
            ivBg?.scaleY = 1f
            // Without a frame, the base helper builds the background from the same arguments.
            return super.prepareBackground(
                views,
                widgetInfo,
                size,
                context,
                index,
                path,
                view,
                appWidgetManager,
                widgetType
            )
        }
    }

    /**
     * Always returns R.layout.pt, whatever the info or size; createRemoteViews uses R.layout.w_a_c
     * instead.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        return R.layout.pt
    }

    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    override fun onSizeChanged(context: Context?, widgetInfo: WidgetInfo?, size: WidgetSize) {
        // Drops cached entries keyed by each of the widget's photo paths; a null widgetInfo or
        // photo list does nothing.
        widgetInfo?.photos?.first?.forEach {
            photoInfoMap.value.remove(it)
        }
    }

    /**
     * Draws nothing for this widget type; the content comes from prepareBackground and
     * applyExtras.
     */
    override suspend fun drawContent(
        context: Context,
        views: RemoteViews,
        widgetInfo: WidgetInfo,
        index: Int,
        size: WidgetSize,
        view: View?,
        appWidgetManager: AppWidgetManager,
        path: String?
    ) {
    }

    override fun applyExtras(
        context: Context,
        widgetInfo: WidgetInfo,
        view: View?,
        path: String?,
        index: Int,
        size: WidgetSize,
        views: RemoteViews
    ) {
        //地区，日期
        val photoArea = view?.findViewById<TextView>(R.id.tvArea)
        val photoDate = view?.findViewById<TextView>(R.id.tvDate)
        val hasText = !TextUtils.isEmpty(widgetInfo.text)
        // The default "0" keeps the label hidden when the remote key is absent; a caption or a
        // frame also hides it.
        if ("1" == RemoteConfigRepository.getString2("photo_local_show", "0")
            && !hasText
            && widgetInfo.photoFrame == null
        ) {
            // Prefers the explicit path; otherwise it takes photos.first at index, so index must
            // lie within that list when the list is non-empty.
            val imagePath: String? = if (!TextUtils.isEmpty(path)) {
                path
            } else {
                if (widgetInfo.photos?.first.isNullOrEmpty()) null else widgetInfo.photos?.first?.get(
                    index
                )
            }
            // Area/date pixel sizes are 20/12 for SMALL, 25/15 for MEDIUM and 30/18 for LARGE,
            // each scaled by screen width.
            when (size) {
                WidgetSize.SMALL -> {
                    photoArea?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(20)
                    )
                    photoDate?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(12)
                    )
                }

                WidgetSize.MEDIUM -> {
                    photoArea?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(25)
                    )
                    photoDate?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(15)
                    )
                }

                WidgetSize.LARGE -> {
                    photoArea?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(30)
                    )
                    photoDate?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemUtils.scaleByScreenWidth(18)
                    )
                }
            }
            var showDate = ""
            var showArea = ""
            // Only paths containing "photo" are read; any other path hides both views.
            if (!TextUtils.isEmpty(imagePath) && imagePath?.contains("photo") == true) {
                // The pair's first element is used as the date string and its second as the area
                // name.
                val picInfo = WidgetUtils.readPhotoInfo(imagePath)
                // An exception here, such as a parse failure, skips the remaining updates, so the
                // date view keeps whatever state it had.
                try {
                    if (!TextUtils.isEmpty(picInfo?.second)) {
                        showArea = picInfo?.second.toString()
                        photoArea?.text = showArea
                        photoArea?.visibility = View.VISIBLE
                    } else {
                        photoArea?.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(picInfo?.first)) {
                        // The input pattern follows the device's 24-hour setting, while the output
                        // is always dd/MM/yyyy; both formats use the default locale.
                        val timeFormat =
                            if (DateFormat.is24HourFormat(context)) "yyyy:MM:dd HH:mm:ss" else "yyyy:MM:dd hh:mm:ss"
                        val date = SimpleDateFormat(timeFormat).parse(picInfo?.first ?: "")
                        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                        showDate = dateFormat.format(date)
                        photoDate?.text = showDate
                        photoDate?.visibility = View.VISIBLE
                    } else {
                        photoDate?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {
                photoArea?.visibility = View.GONE
                photoDate?.visibility = View.GONE
            }
        } else {
            // Any unmet display condition hides both label views.
            photoArea?.visibility = View.GONE
            photoDate?.visibility = View.GONE
        }
    }

    // Loads the background bitmap and shows the frame bitmap on ivFrame, if it could be loaded.
    suspend fun drawBgView(
        context: Context,
        url: String?,
        widgetSize: WidgetSize,
        frameUrl: String?,
        ivFrame: ImageView?
    ): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // The photo comes from loadBitmapRounded. The frame is loaded separately at the
            // widget's pixel dimensions with a 15 dp corner radius.
            val bitmap = WidgetManager.loadBitmapRounded(context, url, widgetSize)
            val radius = SystemUtils.dipToPxFloat(15)

            val (widthFrame, heightFrame) = WidgetManager.getWidgetDimensions(widgetSize)
            val frameBitmap = WidgetManager.loadBitmapAsync(context, frameUrl, widthFrame, heightFrame, radius, false)
            // The frame is shown only when it loaded and has not been recycled; the view update
            // switches to the Main dispatcher.
            if (frameBitmap != null && !frameBitmap.isRecycled){
                withContext(Dispatchers.Main) {
                    ivFrame?.setImageBitmap(frameBitmap)
                }
            }
            // Returns the photo bitmap even if the frame failed to load.
            return@withContext bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, which is printed; the caller then gets null.
        null
    }
}
