/*
 * Binds a WidgetInfo into a photo widget preview for one size and one calling source. After the
 * base binding, it loads the frame image that matches the size and scales the background to it, or
 * clears the frame and resets the scale. For frameless items shown in the edit, library or
 * add-success screens, it can read a local photo's area and date on the IO dispatcher and post
 * them to tvArea and tvDate. A view tag drops results that arrive after the holder was rebound.
 * Every path ends in bindText, which styles or hides the user's text.
 */
package com.lorvotec.widget.adapter.photo

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.WidgetUtils
import com.lorvotec.widget.adapter.BaseWidgetProvider
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.text.SimpleDateFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import widgetheme.icon.wallpaper.widgetsart.R

class PhotoItemBinder(private val widgetSize: WidgetSize, private val source: String) :
    BaseWidgetProvider(widgetSize, source) {
    override val layoutId = R.layout.ip

    /**
     * itemViewType returns this fixed value, so every holder made by this binder shares one view
     * type.
     */
    private val type = 301

    override val itemViewType get() = type

    override fun getWidgetSize(): WidgetSize {
        return widgetSize
    }

    override fun getSource(): String {
        return source
    }

    /**
     * super.convert runs first, so the changes below override whatever the base binding set on the
     * same views.
     */
    override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
        val product = item as WidgetInfo
        super.convert(helper, product)
        /*图片*/
        val viewBg = helper.getViewOrNull<ImageView>(R.id.ivBg)
        val viewImg = helper.getViewOrNull<ImageView>(R.id.ivFrame)
        val photoFrame = product.photoFrame
        if (photoFrame != null) {
            /*框架图*/
            if (viewImg != null) {
                /*计算缩放比例*/
                val scale = WidgetManager.getScaleFactors(photoFrame.scale, widgetSize)

                // The scale pair is applied to the background, not the frame: first goes to X and
                // second to Y.
                viewBg?.scaleX = scale.first
                viewBg?.scaleY = scale.second

                /*框架图*/
                val imgurl = when (widgetSize) {
                    // Any size other than MEDIUM or LARGE, SMALL included, falls to the else
                    // branch and uses imgS.
                    WidgetSize.MEDIUM -> photoFrame.imgM
                    WidgetSize.LARGE -> photoFrame.imgL
                    else -> photoFrame.imgS
                }
                Glide.with(viewImg.context)
                    .load(imgurl)
                    .into(viewImg)
            }
        } else {
            /*无框架*/
            if (viewImg != null) {
                // Holders are reused, so the previous frame bitmap is cleared here. Any exception
                // from the clear is ignored.
                try {
                    viewImg.setImageBitmap(null)
                } catch (ignored: Exception) {
                }
            }

            // This resets a scale left on the background by an earlier framed item bound to the
            // same holder.
            viewBg?.scaleX = 1f
            viewBg?.scaleY = 1f
        }

        val tvText = helper.getViewOrNull<TextView>(R.id.tvText)
        val tvArea = helper.getViewOrNull<TextView>(R.id.tvArea)
        val tvDate = helper.getViewOrNull<TextView>(R.id.tvDate)
        // Text counts as shown only when it is non-null and non-empty, and this flag also blocks
        // the photo area and date below.
        val isShowText = !TextUtils.isEmpty(product.text)
        // Marks the item the holder shows now, so a photo read for an earlier item is dropped.
        helper.itemView.setTag(R.id.tvArea, product)

        // Only frameless items from these three sources can show area and date. Every other case
        // hides both views.
        if (photoFrame == null
            && (source == "edit_widget"
                    || source == "widget_library"
                    || source == "add_success")
        ) {
            if (source == "edit_widget") {
                /*编辑界面左右留边*/
                val rootView = helper.getViewOrNull<RelativeLayout>(R.id.rootView)
                // Only the edit screen gets horizontal padding, 8 dp on the left and right, with
                // no top or bottom padding.
                val padding = SystemUtils.dipToPixels(8)
                rootView?.setPadding(
                    padding,
                    0,
                    padding,
                    0
                )
            }
            // The photo is taken from photoPreview first, then from element 0 of photos.first, and
            // is null when neither has a value.
            val local = if (!TextUtils.isEmpty(product.photoPreview)) {
                product.photoPreview
            } else if (!product.photos?.first.isNullOrEmpty()) {
                product.photos?.first?.get(0)
            } else {
                null
            }
            // These sizes are in the TextView default unit, sp. A size not listed here keeps
            // whatever sizes the holder had before.
            when (widgetSize) {
                WidgetSize.MEDIUM -> {
                    tvArea?.textSize = 25F
                    tvDate?.textSize = 14F
                }
                WidgetSize.LARGE -> {
                    tvArea?.textSize = 30F
                    tvDate?.textSize = 15F
                }
                WidgetSize.SMALL -> {
                    tvArea?.textSize = 20F
                    tvDate?.textSize = 11F
                }
                else -> Unit
            }

            // The lookup happens only when there is no user text and the remote value
            // "photo_local_show" equals "1". Its default is "0", so the feature stays off unless
            // it is configured.
            if (!isShowText && "1" == RemoteConfigRepository.getString2(
                    "photo_local_show", "0"
                )
            ) {
                // A path that is empty or does not contain "photo" skips the read and falls
                // through to hide area and date.
                if (!TextUtils.isEmpty(local) && local?.contains("photo") == true) {
                    AppDispatchers.main.launch {
                        // The file read runs on Dispatchers.IO, and the result is handled back in
                        // the main coroutine. In the pair, first is treated as the date text and
                        // second as the area text.
                        val async = async {
                            withContext(Dispatchers.IO) {
                                return@withContext WidgetUtils.readPhotoInfo(local)
                            }
                        }
                        val pair = async.await()
                        // The check compares references, so a rebind to any other WidgetInfo
                        // object, even an equal one, discards this result.
                        if (helper.itemView.getTag(R.id.tvArea) !== product) return@launch

                        try {
                            if (!TextUtils.isEmpty(pair?.second)) {
                                tvArea?.text = pair?.second
                                tvArea?.visibility = VISIBLE
                            } else {
                                tvArea?.visibility = GONE
                            }

                            if (TextUtils.isEmpty(pair?.first)) {
                                tvDate?.visibility = GONE
                            } else {
                                // The input pattern uses colons in the date part, and it reads the
                                // hour as HH or hh depending on the device's 24-hour setting.
                                val inputFormat: SimpleDateFormat =
                                    if (DateFormat.is24HourFormat(context)) {
                                        SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
                                    } else {
                                        SimpleDateFormat("yyyy:MM:dd hh:mm:ss")
                                    }
                                // A parse failure is caught below and leaves tvDate as it was,
                                // while tvArea may already have been updated.
                                val date = inputFormat.parse(pair?.first)

                                val outputFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                                val outputDate = outputFormat.format(date)
                                tvDate?.text = outputDate
                                tvDate?.visibility = VISIBLE
                            }
                        } catch (ignored: Exception) {

                        }
                    }
                    // The text is bound right away without waiting for the read. The return skips
                    // the hide calls, so area and date keep their earlier state until the
                    // coroutine finishes.
                    bindText(tvText, isShowText, product)
                    return
                }
            }

            tvArea?.visibility = GONE
            tvDate?.visibility = GONE
            bindText(tvText, isShowText, product)
        } else {
            tvArea?.visibility = GONE
            tvDate?.visibility = GONE
            bindText(tvText, isShowText, product)
        }
    }

    /**
     * A null view is ignored. When there is no text, only the visibility is set, to GONE.
     */
    fun bindText(textView: TextView?, isShowText: Boolean, product: WidgetInfo) {
        if (textView == null) {
            return
        }
        if (isShowText) {
            textView.text = product.text
            try {
                // A missing or invalid textColor falls back to white.
                textView.setTextColor(Color.parseColor(product.textColor))
            } catch (ex: Exception) {
                textView.setTextColor(Color.parseColor("#ffffff"))
            }

            textView.gravity = product.textGravity
            /*计算行数*/
            val newlines = WidgetManager.calcCellCount(product.textSize, widgetSize)
            textView.setLines(newlines)

            /*用户设置的字体大小按360宽度换算*/
            val varRatio: Float = SystemUtils.screenWidth / 360f
            // The size the user set is relative to a 360-wide screen. For example, with
            // screenWidth 1080 the ratio is 3, so textSize 14 becomes 42 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, product.textSize * varRatio)
            /*字体*/
            try {
                // If loading the font fails, the view keeps its previous typeface.
                textView.setTypeface(WidgetManager.getCachedFont(product.font), Typeface.NORMAL)
            } catch (ignored: Exception) { }
        }
        /*是否显示*/
        textView.visibility = if (isShowText) VISIBLE else GONE
    }
}
