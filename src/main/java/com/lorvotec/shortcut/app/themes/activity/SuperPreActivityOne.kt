/*
 * Shows a preview of one theme, either an animated GIF or a still bitmap sized from the screen
 * width, with a button that downloads the theme's icons and then opens the theme detail screen. A
 * theme that is already cached opens the detail screen at once, a non-VIP user gets a bottom-sheet
 * dialog that follows download progress while an ad loads, and a VIP user sees the progress on the
 * button itself. The flags needLoadNativeBannerAd and vipState decide whether the bottom native ad
 * is loaded, kept or hidden on each resume. The theme is handed to the detail screen through the
 * shared PreviewViewModel._themeModel flow.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.viewmodel.PreviewBannerAdViewModel
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.GlideUtils
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModel
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModelFactory
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.databinding.ActivitySuperPreviewOneBinding
import com.lorvotec.shortcut.databinding.DialogThemeDownloadBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class SuperPreActivityOne : BaseActivity<ActivitySuperPreviewOneBinding>() {

    companion object

    private val adViewModel: PreviewBannerAdViewModel by viewModels()
    private val viewModel: PreviewViewModel by viewModels()
    var theme: Theme? = null

    private val exitInterstitialAdViewModel: ExitInterstitialAdViewModel by viewModels {
        ExitInterstitialAdViewModelFactory("detailInterstitial")
    }

    /**
     * Set when the bottom ad must be loaded again at the next chance: at the start, after a
     * refresh tick that arrived while paused, and after the ad was clicked.
     */
    private var needLoadNativeBannerAd = true

    /**
     * VIP state seen at the last ad check, so the ad is hidden only when a user has just become
     * VIP.
     */
    private var vipState = false

    /**
     * Preview decode size: 70% of the screen width, with the height twice that, so a 1080 px wide
     * screen gives 756 x 1512.
     */
    val width by lazy {
        (SystemUtils.screenWidth * 0.7f).toInt()
    }
    val height by lazy {
        width * 2
    }

    /**
     * Mirrors the button label: true means it reads "apply" and a tap goes straight to the detail
     * screen.
     */
    var cache = false

    /**
     * Non-null only while a download dialog exists; it is reset on dismiss so that a new dialog
     * can be opened.
     */
    internal var downloadDialog: CustomDialog? = null

    override fun isFitSystemWindow() = false
    override fun isFullScreen() = true

    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()

        // Keeps the current ad when one is already loaded and no reload is pending, or when the
        // user is VIP. Otherwise it loads a new one. For example, a non-VIP user with a flag of
        // false and one ad child keeps that ad, but the same user with the flag set gets a fresh
        // load.
        if (!needLoadNativeBannerAd && binding.adContainer.childCount != 0 || isVip) {
            if (isVip != vipState) {
                vipState = isVip
                if (isVip) {
                    adViewModel.hideNativeAd(binding.adContainer)
                }
            }
        } else {
            // load ad
            vipState = isVip
            loadBottomAd()
        }
    }

    override fun getViewBinding(): ActivitySuperPreviewOneBinding =
        ActivitySuperPreviewOneBinding.inflate(layoutInflater)

    private fun initAd(theme: Theme) {
        binding.adContainer.setOnClickCallback(ThemeActivityCallback(this, 1))

        AdManager.showSlotAd(this, "detailInterstitial", null)

        adViewModel.timeToRefresh.observe(this) {
            //banner ad need to refresh
            if (it) {
                // A refresh tick that arrives while paused only marks the ad as stale, so that
                // onResume reloads it through handleBottomAd.
                if (isPaused) {
                    // not load now
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
    }

    /**
     * Marks the ad for reload on the next resume, then forwards the click to the first child of
     * the container that handles it.
     */
    fun clickBottomAdChild() {
        needLoadNativeBannerAd = true
        val view = binding.adContainer
        if (view.childCount > 0) {
            (0 until view.childCount).forEach {
                val child = view.getChildAt(it)
                if (child != null) {
                    if (child.performClick()) {
                        return
                    }
                }
            }
        }
    }

    private fun loadBottomAd() {
        // VIP users never get an ad loaded, and for them the pending flag is left unchanged.
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd("detailNative", binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    override fun initObserves() {
        lifecycleScope.launch {
            viewModel.downloading.collect(SuperPreFlowCollector(this@SuperPreActivityOne, 0))
        }
        binding.ivClose.setOnClickListener(SuperPreClickListener(this, 0))
        binding.tvGetTheme.setOnClickListener(SuperPreClickListener(this, 1))
    }

    fun onCloseClick(view: View) {
        onBackPressed()
    }

    fun onGetThemeClick(view: View) {
        theme?.let {
            AnalyticsLogger.logEventWithSource(
                "get_theme",
                "click",
                Bundle().apply {
                    putString("name", it.name)
                },
                "super_widget"
            )
            // Three cases: a cached theme opens the detail screen, a non-VIP user gets the
            // download dialog, and a VIP user preloads in place. The VIP preload starts only while
            // the label still reads "get", so taps during a running download (which shows a
            // percentage) are ignored.
            if (cache) {
                startDetailActivity(it)
            } else if (!SubscribeManager.isVip()) {
                showDownloadDialog(it)
            } else {
                if (getString(R.string.theme_get) == binding.tvGetTheme.text) {
                    viewModel.preloadIcons(this, it)
                }
            }
        }
    }

    /**
     * Shows the download progress on the button; once it reaches 100 the button switches
     * to apply and [onComplete] runs.
     */
    suspend fun updateDownloadingStatus(progress: Int, onComplete: () -> Unit) {
        // The label shows the raw progress, for example "45%". Only exactly 100 goes on to the
        // finishing steps.
        binding.tvGetTheme.text = "$progress%"
        if (progress != 100) {
            return
        }
        // The two pauses let 100% and then the apply label stay visible before onComplete runs.
        // Because delay can be cancelled, onComplete is skipped if the coroutine is cancelled
        // first.
        delay(500)
        refreshBtn(true)
        delay(500)
        onComplete()
    }

    fun startDetailActivity(theme: Theme) {
        lifecycleScope.launch {
            // The theme goes through the shared flow rather than through the Intent; the Intent
            // carries only the source tag.
            PreviewViewModel._themeModel.emit(theme)
        }
        startActivity(
            Intent(
                this,
                ThemeDetailActivity::class.java
            ).putExtra(ThemeDetailActivity.SOURCE, "super_widget")
        )
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Collection starts before the null check, so it runs even on the path that finishes the
        // activity.
        lifecycleScope.launch {
            PreviewViewModel._themeModel.collect(SuperPreFlowCollector(this@SuperPreActivityOne, 1))
        }

        // Without a theme there is nothing to preview, so the activity closes. finish() returns
        // Unit, which serves as the return value.
        val theme = theme ?: return finish()

        initAd(theme)
        initPage(theme)
    }

    /**
     * The label and the cache flag are always set together, because onGetThemeClick reads both.
     */
    fun refreshBtn(cache: Boolean) {
        if (cache) {
            binding.tvGetTheme.text = getString(R.string.theme_apply)
        } else {
            binding.tvGetTheme.text = getString(R.string.theme_get)
        }
        this.cache = cache
    }

    private fun initPage(theme: Theme) {
        lifecycleScope.launch {
            binding.preview.ratioCardView.setCardBackgroundColor(Color.parseColor("#2400A6FF"))
            binding.preview.progressBar.visibility = View.VISIBLE
            binding.preview.progressBar.playAnimation()

            // isCache suspends, so the button state is set inside this coroutine before the image
            // load starts.
            refreshBtn(isCache(theme))

            // Only the first preview URL is shown. A null or empty preview list gives an empty path.
            val mockUrl = theme.preview?.firstOrNull() ?: ""

            val path = mockUrl
            // A path ending in "gif" is loaded as an animation through the listener; every other
            // path, including an empty one, is decoded as a bitmap. Both skip the memory cache and
            // decode at width x height.
            if (path.endsWith("gif")) {
                Glide.with(this@SuperPreActivityOne)
                    .asGif()
                    .load(path)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .listener(PreviewLoadListener(this@SuperPreActivityOne))
                    .into(binding.preview.ivPreview)
            } else {
                Glide.with(this@SuperPreActivityOne)
                    .asBitmap()
                    .load(path)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .into(object : CustomTarget<Bitmap>() {
                        // Hiding the spinner on failure as well keeps it from spinning forever
                        // over a broken image.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            binding.preview.progressBar.visibility = View.GONE
                            binding.preview.progressBar.cancelAnimation()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.preview.ivPreview.setImageBitmap(resource)
                            binding.preview.progressBar.visibility = View.GONE
                            binding.preview.progressBar.cancelAnimation()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // nothing to release
                        }
                    })
            }
        }
    }

    /**
     * No dialog is shown once the activity is stopped or finishing, and no second dialog is shown
     * while one is on screen.
     */
    private fun showDownloadDialog(theme: Theme) {
        if (isStopped || isFinishing) {
            return
        }
        if (downloadDialog?.isShowing == true) {
            return
        }
        // Shared between the download button and the progress collector: the button does nothing
        // until the collector marks the theme as cached.
        val cached = Ref.BooleanRef()
        // This local binding belongs to the dialog and hides the activity's binding within this
        // method.
        val binding = DialogThemeDownloadBinding.inflate(LayoutInflater.from(this))
        downloadDialog = DialogBuilder(this).apply {
            canceledOnTouchOutside = true
            cancelable = true
            contentView = binding.root
            style = R.style.FullScreenDialog
            fullScreen = true
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }.apply {
            setClickListener(
                R.id.tvDownload
            ) {
                if (cached.element) {
                    AnalyticsLogger.logSimpleEvent("pop_downloading_btn", "apply")
                    lifecycleScope.launch {
                        PreviewViewModel._themeModel.emit(theme)
                    }
                    ThemeDetailActivity.startThemeDetail(this@SuperPreActivityOne)
                    downloadDialog?.dismiss()
                    finish()
                }
            }
        }.create()
        // The collector job is handed to the dismiss listener so that onDownloadDialogDismiss can
        // cancel it together with the dialog.
        val job = lifecycleScope.launch {
            viewModel.downloading.collect(SuperPreDownloadProgressCollector(binding, cached, this@SuperPreActivityOne))
        }
        downloadDialog?.setOnDismissListener(ThemeDismissListener(1, this, job))
        AnalyticsLogger.logSimpleEvent("pop_downloading", "show")
        downloadDialog?.show()

        // The download button stays hidden and the progress group stays shown until the collector
        // changes them.
        binding.tvDownload.visibility = View.INVISIBLE
        binding.pbGroup.visibility = View.VISIBLE

        viewModel.preloadIcons(this, theme)
        // The dialog is built as cancelable but is locked right after it is shown, so it cannot be
        // dismissed by touch or back while the download runs.
        downloadDialog?.setCanceledOnTouchOutside(false)
        downloadDialog?.setCancelable(false)
        // The lambda lets the ad loader check whether the dialog is still on screen before it uses
        // the views.
        viewModel.loadDownloadAd(
            binding.adLayout,
            binding.tvAdLoading
        ) { downloadDialog?.isShowing == true }
    }

    /**
     * Cancels the progress collector, tells the view model the dialog is gone, and clears the
     * reference so that the guard in showDownloadDialog lets a new dialog open.
     */
    fun onDownloadDialogDismiss(job: Job, dialog: DialogInterface) {
        runCatching {
            job.cancel()
        }
        viewModel.downloadDialogDismiss()
        downloadDialog = null
    }

    /**
     * Only the image of the last icon is checked. A null or empty icon list, or a null last image,
     * counts as not cached.
     */
    private suspend fun isCache(theme: Theme): Boolean {
        val icons = theme.icons ?: return false
        return if (icons.isNotEmpty()) {
            icons[icons.size - 1].img?.let {
                GlideUtils.isCache(this, it)
            } ?: false
        } else {
            false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit interstitial is requested after the default back handling, and the slide-out
        // animation is set afterwards.
        exitInterstitialAdViewModel.loadInterstitialAd()
        overridePendingTransition(R.anim.in_left, R.anim.out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.in_right, R.anim.out_left)
    }

    override fun onDestroy() {
        // A push shown in detail is marked consumed only when this activity is destroyed, so its
        // pending title and message are cleared at that point.
        if (PushHelper.detailShown) {
            PushHelper.pendingTitle = ""
            PushHelper.pendingMessage = ""
            PushHelper.detailShown = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground re-checks VIP status and stale ads, which is where a
        // reload that was put off while paused takes place.
        handleBottomAd()
    }

}
