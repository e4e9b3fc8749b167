/*
 * Shows a widget preview in a dialog that is 76% of the screen wide, with the size-specific
 * preview image, a live battery view for battery widgets, and a native ad. onCreateDialog reads
 * "widget_info" and "widget_size" from the arguments, builds the PreviewDialog, starts the image
 * and ad loads, and wires the clicks. When the ad callback arrives, onNativeAdLoaded renders the
 * ad and removeAd hides it. The Get button forwards to the registered OnButtonClickListener.
 * dismissDialog stores reportBackEvent, which onDismiss then reads before it destroys the ad and
 * releases any battery view added by loadWidgetImg.
 */
package com.lorvotec.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsLogger
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import app.AppContextHolder
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.app.icons.adapter.NativeAdListener
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.NativeBigAdViewModel
import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.shortcut.app.icons.fragment.DialogKeyListener
import com.lorvotec.shortcut.databinding.DialogWidgetPreviewBinding
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.adapter.battery.BatteryItemHelper
import com.lorvotec.widget.manager.WidgetManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.lang.ref.WeakReference
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetPreviewDialogFragment : BaseDialogFragment() {

    /**
     * Set from the arguments in onCreateDialog, which throws instead of leaving it null.
     */
    private var widget: WidgetInfo? = null
    /**
     * Kept so that removeAd and onDismiss can destroy the ad; onDismiss also resets it to null.
     */
    var mADMNativeAD: NativeAd2? = null
    private var onButtonClickListener: OnButtonClickListener? = null


    /**
     * Read once, on first access, with "0" as the default; onNativeAdLoaded labels the ad button
     * "Install" for "0" and "open" for any other value.
     */
    private val WIDGET_GET_BUTTON_TEXT by lazy {
        RemoteConfigRepository.getString2("widget_get_button_text", "0")
    }

    /**
     * Assigned in onCreateDialog just before updateBtnContent first reads them.
     */
    private lateinit var ivApplyPreview: View
    private lateinit var ivGetPreview: View
    private lateinit var btnGet: View

    private val nativeAdViewModel: NativeBigAdViewModel by activityViewModels()

    /**
     * Requests the "WidgetPreviewPopNative" ad; the NativeAdListener gets this fragment and the
     * binding so it can reach onNativeAdLoaded or removeAd.
     */
    private fun loadNativeAd(binding: DialogWidgetPreviewBinding) {
        AdManager.showLeftTopAdWithListener(
            binding.adContainer.context,
            "WidgetPreviewPopNative",
            NativeAdListener(this, binding.adContainer, binding, 2)
        )
    }

    @SuppressLint("CheckResult")
    private fun loadWidgetImg(
        widget: WidgetInfo,
        widgetSize: WidgetSize,
        binding: DialogWidgetPreviewBinding
    ) {
        // onDismiss repeats this same test, so a battery view is released only when one was added
        // here.
        val isBattery = "battery" == widget.category && 553 == widget.getViewType()

        val imageView: ImageView = when (widgetSize) {
            WidgetSize.SMALL -> binding.ivS
            WidgetSize.MEDIUM -> binding.ivM
            WidgetSize.LARGE -> binding.ivL
        }
        // The elvis operator belongs only to the else branch. A battery widget uses its bg field
        // as it is, while other widgets fall back to img: a MEDIUM widget with imgM null loads
        // img.
        val url = when (widgetSize) {
            WidgetSize.SMALL -> if(isBattery) widget.bgS else widget.imgS ?: widget.img
            WidgetSize.MEDIUM ->  if(isBattery) widget.bgM else widget.imgM?: widget.img
            WidgetSize.LARGE ->  if(isBattery) widget.bgL else widget.imgL?: widget.img
        }
        // Any exception while building the request is swallowed, which leaves the placeholder-less
        // view empty; the battery step below still runs.
        try {
            val bitmapTransformation = DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
            // The pair gives the width (first) and height (second) that Glide decodes to.
            val dimensions = WidgetManager.getWidgetDimensions(widgetSize)
            val transitionOptions = DrawableTransitionOptions.with(bitmapTransformation)

            // Binding to this fragment ties the load to its lifecycle, so the request is cleared
            // with the fragment. Because skipMemoryCache is set, each opening decodes the image again at
            // the widget's dimensions.
            Glide.with(this)
                .load(url)
                .transition(transitionOptions)
                .placeholder(R.color.placeholder_color)
                .override(dimensions.first, dimensions.second)
                .skipMemoryCache(true)
                .into(imageView)

        } catch (exception: Exception) {
        }

        // The container is kept in the field so that onDismiss can pass the same one to
        // releaseBatteryWidget.
        if (isBattery){
            batteryContainer = when (widgetSize) {
                WidgetSize.SMALL -> binding.batteryContainer1
                WidgetSize.MEDIUM -> binding.batteryContainer2
                WidgetSize.LARGE -> binding.batteryContainer3
            }
            batteryContainer?.let { BatteryItemHelper.addBatteryWidget(widgetSize,widget,it,"home_dialog") }
        }
    }
    /**
     * Non-null only after a battery widget was added; onDismiss resets it.
     */
    private var batteryContainer: FrameLayout? = null

    /**
     * Stores the ad, renders it with the first matching config, fixes the button label, then shows
     * the ad container. The two configs share the layout and view ids and differ only in network.
     * renderNativeAd is skipped silently when initAdManager or its placementManager returns null.
     */
    fun onNativeAdLoaded(
        mNativeAd: NativeAd2,
        lvAd: FrameLayout,
        binding: DialogWidgetPreviewBinding
    ) {
        this.mADMNativeAD = mNativeAd
        val admobConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
            this.network = "admob"
            this.mediaViewId = R.id.media_view
            this.buttonId = R.id.ad_button
            this.iconId = R.id.ad_icon
            this.titleId = R.id.ad_title
            this.descId = R.id.ad_desc
        })

        val applovinConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
            this.network = "applovin"
            this.mediaViewId = R.id.media_view
            this.buttonId = R.id.ad_button
            this.iconId = R.id.ad_icon
            this.titleId = R.id.ad_title
            this.descId = R.id.ad_desc
        })

        val adConfigs = arrayListOf(admobConfig, applovinConfig)
        AdManager.initAdManager()?.placementManager?.renderNativeAd(
            lvAd.context,
            mNativeAd,
            lvAd,
            adConfigs
        )

        // findViewById returns null when the rendered layout has no ad_button, and the safe call
        // then skips the label.
        try {
            lvAd.findViewById<TextView>(R.id.ad_button)?.apply {
                text = if (WIDGET_GET_BUTTON_TEXT == "0") "Install" else "open"
            }
        } catch (throwable: Throwable) {

        }

        lvAd.visibility = View.VISIBLE
        // Padding is zero while the ad shows; removeAd restores 8dp of bottom padding.
        binding.container.setPadding(0, 0, 0, 0)
    }


    /**
     * Destroys the ad and hides the ad container, the loading text and the ad layout, then gives
     * the card 8dp of bottom padding; any exception is swallowed.
     */
    fun removeAd(lvAd: FrameLayout, binding: DialogWidgetPreviewBinding) {
        try {
            mADMNativeAD?.destroy()
            lvAd.removeAllViews()
            lvAd.visibility = View.GONE
            binding.tvAdLoading.visibility = View.GONE
            binding.adLayout.visibility = View.GONE
            binding.container.setPadding(
                0,
                0,
                0,
                SystemUtils.dipToPxFloat(8).toInt()
            )
        } catch (_: Exception) {
        }
    }


    /**
     * True by default, so every dismissal logs "back" except one made through
     * dismissDialog(false).
     */
    private var reportBackEvent = true
    fun dismissDialog(reportBackEvent: Boolean = true) {
        this.reportBackEvent = reportBackEvent
        try {
            // dismissAllowingStateLoss does not throw when the state is already saved; the try
            // also absorbs other failures.
            dismissAllowingStateLoss()
        } catch (throwable: Throwable) {

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog recreated from saved state dismisses itself, but a dialog is still built below
        // because onCreateDialog must return one.
        if (savedInstanceState != null) {
            try {
                dismissAllowingStateLoss()
            } catch (throwable: Throwable) {

            }
        }

        val argumentWidget = (arguments) ?: throw IllegalArgumentException("widget no not set!")
        this.widget = argumentWidget.getParcelable<WidgetInfo>("widget_info") ?: throw IllegalArgumentException("widget no not set!")
        // getInt yields 0 when the key is absent, and sizeFromIndex maps the index to a
        // WidgetSize.
        val widgetSize = argumentWidget.getInt("widget_size")

        val alertDialog = PreviewDialog(requireContext())
        alertDialog.fragmentRef = WeakReference(this)
        val binding = DialogWidgetPreviewBinding.inflate(layoutInflater)
        alertDialog.setContentView(binding.root)
        // If the activity or its display is unavailable, the metrics stay zero and the width below
        // becomes 0. For a 1080 px screen, 1080 * 0.76 = 820.8, which truncates to 820.
        val outMetrics = DisplayMetrics()
        if (activity != null && activity?.windowManager != null && activity?.windowManager?.defaultDisplay != null) {
            activity?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
        }

        alertDialog.window?.attributes?.let {
            it.width = (outMetrics.widthPixels * 0.76).toInt()
            alertDialog.window?.attributes = it
        }

        // Lets the window draw the system bar backgrounds itself and makes both bars transparent.
        alertDialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
            setNavigationBarColor(Color.TRANSPARENT)
        }

        // widget cannot be null here, because the lines above either set it or threw.
        loadWidgetImg(widget!!, WidgetManager.sizeFromIndex(widgetSize), binding)
        btnGet = binding.btnGet
        ivGetPreview = binding.ivGetPreview
        ivApplyPreview = binding.ivApplyPreview
        updateBtnContent()
        // Hands the widget, the close button and lvLoading to the registered callback, if one is
        // set.
        val onclickListener: (View) -> Unit = {
            onButtonClickListener?.onBtnClick(widget!!, binding.ivClose, binding.lvLoading, this)

            AnalyticsLogger.logSimpleEvent("pre", "get")
        }
        binding.btnGet.setClickListener(onclickListener)
        // Swallows clicks inside the card so they don't reach rootLayout and dismiss the dialog
        val onViewClicked = View.OnClickListener {
        }

        binding.rootLayout.setOnClickListener {
            dismissDialog()
        }
        binding.ivClose.setOnClickListener {
            dismissDialog()
        }
        binding.container.setOnClickListener(onViewClicked)


        // Logged each time the dialog is created, including a recreation that dismisses itself.
        AnalyticsLogger.logSimpleEvent("pre", "show")
        loadNativeAd(binding)
        alertDialog.setOnKeyListener(DialogKeyListener(binding, 3))
        // The second placement is shown only when a top activity is tracked.
        val activity = ActivityTracker.getTopActivity()
        if (activity!= null)
        AdManager.showAdAtPlacement(activity,"ThemeBottomPreviewPop","right_top")

        return alertDialog
    }

    /**
     * Does nothing; the dialog's width is set in onCreateDialog.
     */
    override fun dialogSize() {

    }

    /**
     * Logs "back" unless it was suppressed, destroys and clears the ad, releases the battery view
     * under the same test loadWidgetImg used, and notifies the shared view model before the base
     * dismissal. When widget is null, it returns right after the ad cleanup.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (reportBackEvent) {
            AnalyticsLogger.logSimpleEvent("pre", "back")
        }
        mADMNativeAD?.destroy()
        mADMNativeAD = null
        val itemWidget = widget ?: return

        if ("battery" == itemWidget.category && 553 == itemWidget.getViewType()) {
            batteryContainer?.let { BatteryItemHelper.releaseBatteryWidget(itemWidget,it) }
        }
        batteryContainer = null
        nativeAdViewModel.onDestroy()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG_ALERT_DIALOG = "widget_preview_dialog"

        /** A tap outside the card (WidgetPreviewClickListener mode 0) closes the dialog. */
        @JvmStatic
        fun onRootClicked(fragment: WidgetPreviewDialogFragment, view: View?) {
            fragment.dismissDialog()
        }

        /**
         * Takes the same path as a root tap, so a tap on close also logs "back".
         */
        @JvmStatic
        fun onCloseClicked(fragment: WidgetPreviewDialogFragment, view: View?) {
            fragment.dismissDialog()
        }

        /**
         * Routes the back key through the close button's click so that it dismisses the same way.
         * It consumes only KEYCODE_BACK, without checking the key action, and returns false for
         * all other keys.
         */
        @JvmStatic
        fun onBackKey(binding: DialogWidgetPreviewBinding, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.ivClose.performClick()
                return true
            }
            return false
        }
    }


    /**
     * Returns without effect when the fragment is not added. Otherwise it hides the apply preview,
     * shows the get preview and removes the button's background with resource 0.
     */
    fun updateBtnContent() {
        if (!isAdded) return
        ivApplyPreview.visibility = View.GONE
        ivGetPreview.visibility = View.VISIBLE
        btnGet.setBackgroundResource(0)
    }

    /**
     * May be set to null, in which case a Get click only logs the "get" event.
     */
    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener?) {
        this.onButtonClickListener = onButtonClickListener
    }

}
