/*
 * Shows a dialog that previews one widget, can play a fake download progress, and shows a native
 * ad under the preview. The fragment builds the dialog from its arguments and loads the widget
 * into a one-item list. It then either shows the apply controls at once or runs a timed progress
 * coroutine. That coroutine feeds a shared flow, and a second coroutine in the same scope collects
 * it to update the label and show the apply controls. The ad listener reports back through
 * onNativeAdLoaded or removeAd, and the loaded ad is kept in mADMNativeAD so dismiss or removal
 * can destroy it.
 */
package com.lorvotec.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotec.shortcut.app.icons.adapter.NativeAdListener
import com.lorvotec.shortcut.app.icons.fragment.DialogKeyListener
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.ad.skipLoadingWidgetIds
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.shortcut.databinding.DialogWidgetDownloadBinding
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import analytics.AnalyticsLogger
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.random.Random
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetThemePreviewDialogFragment : BaseDialogFragment() {

    private var widget: WidgetInfo? = null
    /**
     * Set by onNativeAdLoaded and destroyed and cleared in onDismiss and removeAd.
     */
    var mADMNativeAD: NativeAd2? = null
    /**
     * Has no replay, so a value emitted before the collector at the end of onCreateDialog
     * subscribes is lost.
     */
    private val _downloading = MutableSharedFlow<Int>()
    private val downloading: SharedFlow<Int>
        get() = _downloading.asSharedFlow()

    internal var onWidgetDownloadListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mADMNativeAD?.destroy()
        mADMNativeAD = null
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On recreation the dialog is still built and returned, but it is dismissed right after.
        if (savedInstanceState != null) {
            runCatching { dismissAllowingStateLoss() }
        }
        // Creating the fragment without a "widget_info" parcelable throws here, before any view is
        // made.
        widget = arguments?.getParcelable("widget_info")
            ?: throw IllegalArgumentException("widget no not set!")
        val sizeIndex = arguments?.getInt("widget_size") ?: 0
        // With no loading flag in the arguments, hasAd is false and the progress phase is skipped.
        val hasAd = arguments?.getBoolean(WIDGET_SHOW_LOADING, false) ?: false
        return PreviewDialog(requireContext()).also { dialog ->
            dialog.fragmentRef = WeakReference(this)
            val binding = DialogWidgetDownloadBinding.inflate(layoutInflater)
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            dialog.setContentView(binding.root)
            dialog.window?.attributes?.apply {
                // Width is 76% of the screen width, truncated; on a 1080 px wide display that is
                // 820 px.
                width = (displayMetrics.widthPixels * 0.76).toInt()
            }?.let { layoutParams ->
                dialog.window?.attributes = layoutParams
            }
            dialog.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
            }
            val size = WidgetManager.sizeFromIndex(sizeIndex)
            loadWidgetImg(widget, size, binding)

            binding.container.setOnClickListener {
                // Consume clicks so they don't fall through to rootLayout
            }

            // Switches from progress mode to apply mode: the label is hidden and the apply and
            // close icons appear. Applying calls the download listener and then dismisses, while
            // tapping outside the card or on close only dismisses.
            fun showApply() {
                binding.tvAction.visibility = GONE
                binding.ivApplyPreview.visibility = VISIBLE
                binding.ivClose.visibility = VISIBLE
                binding.ivApplyPreview.setOnClickListener {
                    onWidgetDownloadListener?.invoke()
                    dismissAllowingStateLoss()
                }
                binding.rootLayout.setOnClickListener { dismissDialog() }
                binding.ivClose.setOnClickListener { dismissDialog() }
            }

            // Widgets in skipLoadingWidgetIds, or calls without the loading flag, go straight to
            // apply mode.
            if (widget?.id in skipLoadingWidgetIds || !hasAd) {
                showApply()
            } else {
                binding.tvAction.text = "0%"
                binding.ivClose.visibility = GONE
                // Simulated download progress, finishing at 100
                lifecycleScope.launch(Dispatchers.Main) {
                    // The dialog cannot be cancelled or closed by an outside tap until the
                    // collector below sees 100.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    var progress = 0
                    repeat(5) {
                        delay(500)
                        // Each step adds 0 to 19, so five steps reach at most 95. For example,
                        // adding 7, 19, 3, 12 and 10 shows 7%, 26%, 29%, 41% and 51%, then the
                        // final emit jumps to 100%.
                        progress += Random.nextInt(20)
                        _downloading.emit(progress)
                    }
                    delay(500)
                    _downloading.emit(100)
                }
            }

            lifecycleScope.launch {
                downloading.collect { value ->
                    binding.tvAction.text = value.toString() + "%"
                    // Because the random steps stay below 100, only the final emit switches the
                    // dialog to apply mode.
                    if (value == 100) {
                        showApply()
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(true)
                    }
                }
            }
            AnalyticsLogger.logSimpleEvent("themewidget_loading", "show")
            loadNativeAd(binding)
            // Back is always consumed and forwarded to the close button. In the progress path that
            // button has no click listener until 100, so back does nothing before then.
            dialog.setOnKeyListener(DialogKeyListener(binding, 4))
        }
    }

    /**
     * Holds the flag last passed to dismissDialog.
     */
    private var reportBackEvent = true

    private fun loadWidgetImg(widget: WidgetInfo?, size: WidgetSize, binding: DialogWidgetDownloadBinding) {
        // A null widget leaves the list empty.
        widget ?: return
        binding.rvSingleWidget.layoutManager = LinearLayoutManager(binding.rvSingleWidget.context)
        // The adapter gets a list holding only this widget, drawn at the size taken from the
        // arguments.
        val adapter = WidgetAdapter(size, "widget_detail").apply {
            setList(listOf(widget))
        }
        binding.rvSingleWidget.adapter = adapter
    }

    private fun cancelLaunchOnDismiss(fragment: WidgetThemePreviewDialogFragment, launchJob: Job, dialog: DialogInterface) {
        kotlin.runCatching {
            if (!launchJob.isCompleted && launchJob.isActive) {
                launchJob.cancel()
            }
        }
    }

    /**
     * Dismisses with state loss allowed, with runCatching swallowing any failure.
     */
    internal fun dismissDialog(reportEvent: Boolean = true) {
        reportBackEvent = reportEvent
        runCatching { dismissAllowingStateLoss() }
    }

    private fun loadNativeAd(binding: DialogWidgetDownloadBinding) {
        val layout = binding.adContainer
        // The listener is given this fragment, the ad container and the binding, so it can call
        // back into onNativeAdLoaded or removeAd.
        AdManager.showLeftTopAdWithListener(
            layout.context,
            "WidgetPreviewPopNative",
            NativeAdListener(this, layout, binding, 3)
        )
    }

    fun onNativeAdLoaded(nativeAd: NativeAd2, layout: FrameLayout, binding: DialogWidgetDownloadBinding) {
        mADMNativeAD = nativeAd
        // Both configs use the same layout and view IDs and differ only in network, so one layout
        // renders an ad from either network.
        val nativeAdConfig = NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
            network = "admob"
            buttonId = R.id.ad_button
            iconId = R.id.ad_icon
            titleId = R.id.ad_title
            descId = R.id.ad_desc
        }
        val pAdmobNativeListConfig = NativeAdConfig(nativeAdConfig)
        val pAppLovinNativeAdConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
            network = "applovin"
            buttonId = R.id.ad_button
            iconId = R.id.ad_icon
            titleId = R.id.ad_title
            descId = R.id.ad_desc
        })
        val nativeAdConfigs = listOf(pAdmobNativeListConfig, pAppLovinNativeAdConfig)
        AdManager.initAdManager()?.placementManager?.renderNativeAd(
            layout.context,
            nativeAd,
            layout,
            nativeAdConfigs,
        )
        // The call-to-action label is set to "Install" after rendering. runCatching keeps a
        // missing or odd button view from breaking the display.
        kotlin.runCatching {
            layout.findViewById<TextView>(R.id.ad_button)?.text = "Install"
        }
        layout.visibility = VISIBLE
        // The container's padding is removed while the ad is shown; removeAd restores an 8 dp
        // bottom pad.
        binding.container.setPadding(0, 0, 0, 0)
    }

    /**
     * Undoes onNativeAdLoaded. It destroys the ad, empties and hides the container and its loading
     * views, and restores the bottom padding, all inside runCatching.
     */
    fun removeAd(layout: FrameLayout, binding: DialogWidgetDownloadBinding) {
        kotlin.runCatching {
            mADMNativeAD?.destroy()
            mADMNativeAD = null
            layout.removeAllViews()
            layout.visibility = GONE
            binding.tvAdLoading.visibility = GONE
            binding.adLayout.visibility = GONE
            binding.container.setPadding(0, 0, 0, SystemUtils.dipToPxFloat(8).toInt())
        }
    }

    /**
     * Same effect as assigning onWidgetDownloadListener directly; it runs only when the apply icon
     * is tapped.
     */
    fun setWidgetDownloadListener(onWidgetDownloadListener: (() -> Unit)?) {
        this.onWidgetDownloadListener = onWidgetDownloadListener
    }

    override fun dialogSize() {

    }

    companion object {
        private const val TAG_ALERT_DIALOG = "widget_theme_preview_dialog"
        private const val WIDGET_SHOW_LOADING = "widget_show_loading"

        @JvmStatic
        fun onBackKey(binding: DialogWidgetDownloadBinding, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            var backEvent = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                binding.ivClose.performClick()
                backEvent = true
            }
            return backEvent
        }
    }
}
