/*
 * Shows a theme's preview as a full-screen dialog that onCreateDialog builds from the theme,
 * category and position passed in arguments. Glide loads the thumbnail. A native ad requested
 * through AdManager is rendered into its container by onNativeAdLoaded, and a separate placement
 * ad is shown on the top activity. onRootDismiss, onCloseClick and a back-key press that clicks
 * the close button all lead to dismissDialog. The apply button opens ThemeDownloadThreeFragment as
 * a child dialog whose result dismisses this one. onDismiss destroys the native ad and calls
 * onDestroy on the activity-scoped NativeBigAdViewModel.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.GenericTransitionOptions
import com.lorvotec.shortcut.app.icons.adapter.NativeAdListener
import com.lorvotec.shortcut.app.themes.fragment.ThemeDownloadThreeFragment
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.viewmodel.NativeBigAdViewModel
import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.shortcut.databinding.FragmentThemePreviewBinding
import com.lorvotec.widget.dialog.BaseDialogFragment
import util.ActivityUtils
import analytics.AnalyticsLogger
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import widgetheme.icon.wallpaper.widgetsart.R
import java.lang.ref.WeakReference

class ThemePreviewFragment : BaseDialogFragment() {

    private var selectPosition: Int = 0
    private var category: String? = null
    private var theme: Theme? = null
    /**
     * Holds the rendered native ad so onDismiss and removeAd can destroy it.
     */
    var mADMNativeAD: NativeAd2? = null

    /**
     * Records the flag from the last dismissDialog call; defaults to true.
     */
    private var reportBackEvent = true
    /**
     * Read from remote config once, on first access, with "0" as the fallback; "0" labels the ad
     * button Install, and any other value labels it open.
     */
    private val WIDGET_GET_BUTTON_TEXT by lazy {
        RemoteConfigRepository.getString2("widget_get_button_text", "0")
    }

    private val nativeAdViewModel: NativeBigAdViewModel by activityViewModels()

    private fun loadNativeAd(binding: FragmentThemePreviewBinding) = with(binding) {
        AdManager.showLeftTopAdWithListener(
            adLayout.context,
            "ThemePreviewPopNative",
            NativeAdListener(this@ThemePreviewFragment, adLayout, this, 1)
        )
    }

    fun onNativeAdLoaded(mADMNativeAD: NativeAd2, layout: FrameLayout) {
        this.mADMNativeAD = mADMNativeAD
        // The two configs differ only in network name, so admob and applovin ads bind to the same
        // layout and view ids.
        val adConfigs = arrayListOf(
            NativeAdConfig(
                NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
                    network = "admob"
                    mediaViewId = R.id.media_view
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }
            ), NativeAdConfig(
                NativeAdConfigBuilder(R.layout.ad_native_theme_preview).apply {
                    network = "applovin"
                    mediaViewId = R.id.media_view
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }
            )
        )
        AdManager.initAdManager()?.placementManager?.renderNativeAd(
            layout.context,
            mADMNativeAD,
            layout,
            adConfigs
        )
        // Runs after rendering so this text replaces the button label; runCatching keeps a failed
        // lookup or cast from crashing the callback.
        runCatching {
            layout.findViewById<TextView>(R.id.ad_button)?.text =
                if (WIDGET_GET_BUTTON_TEXT == "0") {
                    "Install"
                } else {
                    "open"
                }
        }
        layout.visibility = View.VISIBLE
    }

    fun removeAd(layout: FrameLayout, binding: FragmentThemePreviewBinding) {
        // Any exception during teardown is swallowed, and the remaining steps after it are
        // skipped.
        try {
            mADMNativeAD?.destroy()
            layout.removeAllViews()
            layout.visibility = View.GONE
            binding.adFrameLayout.visibility = View.GONE
        } catch (_: Exception) {
        }
    }

    private fun startDetailActivity(category: String) {
        // The listener is registered before the child dialog is shown on childFragmentManager, so
        // a result on widget_download_request_code dismisses this preview.
        childFragmentManager.setFragmentResultListener(
            "widget_download_request_code",
            this@ThemePreviewFragment
        ) { _, _ ->
            dismissDialog()
        }
        val fragmentManager = childFragmentManager
        // Without a theme nothing is shown, though the listener above stays registered.
        val theme = this.theme ?: return
        val fragment = ThemeDownloadThreeFragment()
        fragment.arguments = Bundle().apply { putParcelable("theme", theme) }
        AnalyticsLogger.logSimpleEvent("theme_bottompreview", "show")
        fragment.showAllowingStateLoss(fragmentManager, "theme_download_dialog")
    }

    fun dismissDialog(reportBackEvent: Boolean = true) {
        this.reportBackEvent = reportBackEvent
        // runCatching absorbs any exception thrown while dismissing.
        runCatching { dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog restored from saved state is dismissed right away
        savedInstanceState?.run {
            runCatching { dismissAllowingStateLoss() }
        }
        val preViewDialog = PreviewDialog(requireContext())
        // A weak reference lets the dialog reach this fragment without keeping it alive.
        preViewDialog.fragmentRef = WeakReference(this)
        val binding = FragmentThemePreviewBinding.inflate(layoutInflater)
        preViewDialog.setContentView(binding.root)
        // Read before the image load and click handlers use theme and category; with no bundle
        // they stay null and position stays 0.
        arguments?.let {
            selectPosition = it.getInt(POSITION)
            category = it.getString("theme_category")
            theme = it.getParcelable(THEME)
        }
        val window = preViewDialog.window
        // Clearing the translucent flags and drawing transparent bar backgrounds lets the preview
        // extend under the status and navigation bars.
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }
        // A crossfade is used unless ActivityUtils says transitions should be skipped.
        val transition: TransitionOptions<*, Drawable> = if (ActivityUtils.shouldSkipTransition(requireContext()))
            GenericTransitionOptions.withNoTransition<Drawable>()
        else
            DrawableTransitionOptions.withCrossFade()
        // takeIf guarantees a non-empty list before get(0), so only the first thumbnail is used;
        // with no theme or no thumbnails the fallback from orEmpty is loaded.
        val img = theme?.takeIf { !it.thumbUrl.isNullOrEmpty() }?.thumbUrl?.get(0).orEmpty()
        // Bypasses Glide's memory cache; the placeholder shows while loading, and
        // GlideLoadListener gets 0 as its first argument.
        Glide.with(requireContext())
            .load(img)
            .skipMemoryCache(true)
            .transition(transition)
            .placeholder(R.drawable.bg_preview_holder)
            .listener(GlideLoadListener(0, this, binding) as RequestListener<Drawable>)
            .into(binding.ivPreview)
        binding.rootLayout.setOnClickListener(ThemePreviewClickListener(this, 1))
        // Passing null still makes bgView clickable, so taps on it are consumed instead of
        // reaching rootLayout's listener.
        binding.bgView.setOnClickListener(null)
        binding.ivApply.setClickListener {
            AnalyticsLogger.logSimpleEvent("theme_previewpop_btn", "click")
            // A null category ends the handler without opening the download dialog.
            startDetailActivity(category ?: return@setClickListener)
        }
        binding.ivClose.setOnClickListener(ThemePreviewClickListener(this, 0))
        loadNativeAd(binding)
        // Key handling is delegated to DialogKeyListener with the binding and 0.
        preViewDialog.setOnKeyListener(DialogKeyListener(binding, 0))
        // Skipped when there is no top activity.
        ActivityTracker.getTopActivity()?.let { activity ->
            AdManager.showAdAtPlacement(
                activity,
                "ThemeBottomPreviewPop",
                "right_top"
            )
        }
        return preViewDialog
    }

    /**
     * Both handlers ignore the view and dismiss with reportBackEvent left true.
     */
    fun onRootDismiss(view: View) {
        dismissDialog()
    }

    fun onCloseClick(view: View) {
        dismissDialog()
    }

    /**
     * The ad is destroyed and its reference cleared before the base dismissal, so a later removeAd
     * won't destroy it again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mADMNativeAD?.destroy()
        mADMNativeAD = null
        nativeAdViewModel.onDestroy()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        // By onStart the dialog's window exists; the method returns early if there is no dialog or
        // window.
        super.onStart()
        // 获取 Dialog 的属性
        val layoutParams = dialog?.window?.attributes ?: return
        // 设置 Dialog 的宽度为 match_parent
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置 Dialog 的高度为 match_parent
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // 应用修改后的属性
        dialog?.window?.attributes = layoutParams
    }

    companion object {
        const val POSITION = "position"
        const val THEME = "theme"
        private const val TAG_ALERT_DIALOG = "theme_preview_dialog"

        @JvmStatic
        fun onBackKey(binding: FragmentThemePreviewBinding, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Back is consumed and routed through a click on ivClose, so it takes the same path as
            // tapping close; any other key returns false for default handling.
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    binding.ivClose.performClick()
                    true
                }

                else -> false
            }
        }
    }
}
