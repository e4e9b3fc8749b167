/*
 * Shows the user's saved wallpapers in a two-column grid, lets them delete entries, and opens a
 * bottom sheet to apply one to the home screen, the lock screen or both. initView binds the
 * loading and empty-state views to LoadingViewModel, attaches the adapter, starts collecting the
 * wallpaper list and only then asks for data. Clicks reach the public callbacks here through small
 * listener objects. The sheet has its own native ad slot: showing the sheet requests an ad,
 * onNativeAdLoaded renders it only while the sheet is still open, and dismissing the sheet cancels
 * the pulse animation and destroys the ad. The fields bottomSheetDialog, mADMNativeAD and
 * mAnimator carry that state between those steps.
 */
package com.lorvotec.shortcut.app.wallpaper.activity

import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import analytics.AnalyticsLogger
import android.animation.Animator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.app.icons.activity.AdEventRouter
import com.lorvotec.shortcut.app.themes.activity.ThemeDismissListener
import com.lorvotec.shortcut.app.wallpaper.adapter.WallpaperAdapter
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.utils.ConfigSaveTask
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperLibraryViewModel
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.WidgetUtils
import com.lorvotec.shortcut.common.viewmodel.BannerNativeAdViewModel
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.databinding.ActivityWallpaperLibraryBinding
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import kotlinx.coroutines.launch
import app.nativead.NativeAdItem
import util.AppUtils
import widgetheme.icon.wallpaper.widgetsart.R

@StabilityInferred(parameters = 0)
class WallpaperLibraryActivity : BaseActivity<ActivityWallpaperLibraryBinding>() {
    /**
     * Holds the loading and empty-state views assigned in initView; showMsg is called on it once
     * the last wallpaper is deleted.
     */
    internal val loadingViewModel by viewModels<LoadingViewModel>()
    private val wallpaperViewModel by viewModels<WallpaperViewModel>()
    private val viewModel by viewModels<WallpaperLibraryViewModel>()

    internal val wallpaperAdapter by lazy { WallpaperAdapter() }
    /**
     * Overwritten in initView from the "source" extra, keeping "mine" when there is no intent or
     * no extra.
     */
    var source = "mine"

    private val adViewModel by viewModels<BannerNativeAdViewModel>()
    /**
     * Set while a set-wallpaper sheet exists and cleared on dismiss; its isShowing state stops a
     * second sheet from opening on top of the first.
     */
    var bottomSheetDialog: BaseBottomSheetDialog? = null
    /**
     * Native ad currently shown in the sheet; loadNativeAd and the dismiss path destroy it before
     * it is dropped.
     */
    private var mADMNativeAD: NativeAd2? = null
    /**
     * Pulse animation on the sheet ad's button; it is only created when the ad's network passes
     * AppUtils.isAllowedAdNetwork.
     */
    private var mAnimator: android.animation.Animator? = null
    internal var progressBar: FrameLayout? = null
    /**
     * Last wallpaper tapped in the grid, stored by itemClick.
     */
    internal var wallpaper: Wallpaper? = null

    companion object


    /**
     * Listeners are removed before cancel, so cancelling does not deliver cancel or end callbacks
     * to them.
     */
    private fun cancelAnimator() {
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
    }

    override fun getViewBinding(): ActivityWallpaperLibraryBinding {
        return ActivityWallpaperLibraryBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        AnalyticsLogger.logSimpleEvent("wall_library","show")
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV

        binding.emptyLayout.hintTitleTV.text = getString(R.string.wallpaper_empty)


        binding.includeTitle.flBack.setOnClickListener(WallpaperLibraryClickListener(this, 1))

        source = intent?.getStringExtra("source") ?: "mine"
        binding.includeTitle.tvTitle.text =
            getString(R.string.my_wallpaper_library)


        // The adapter is attached before the list collector starts, and loadData runs last, so any
        // list that is emitted has somewhere to go.
        initAdapter()
        observerWallpaperList()
        loadData()
        // This is the page-level ad slot, separate from the ad container inside the bottom sheet.
        adViewModel.loadNativeAd("detailNative", binding.adContainer)

    }

    /**
     * Each collect runs in its own coroutine because collect suspends until its flow completes;
     * two collects in one coroutine would leave the second waiting on the first.
     */
    override fun initObserves() {
        lifecycleScope.launch {
            wallpaperViewModel.progress.collect(WallpaperLibraryCollector(this@WallpaperLibraryActivity, 0))
        }
        lifecycleScope.launch {
            wallpaperViewModel.result.collect(WallpaperLibraryCollector(this@WallpaperLibraryActivity, 1))
        }
    }

    private fun observerWallpaperList() {
        lifecycleScope.launch {
            viewModel.wallpaperList.collect(WallpaperLibraryCollector(this@WallpaperLibraryActivity, 2))
        }
    }

    private fun loadData() {
        viewModel.loadData()
    }


    private fun initAdapter() {

        // Example: data [Wallpaper, Wallpaper, NativeAdItem, Wallpaper] gives spans 1, 1, 2, 1, so
        // the ad takes a full row. Any position at or past data.size also gets 2.
        val layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Ad items and positions past the data span both columns
                    return if (position < wallpaperAdapter.data.size)
                        if (wallpaperAdapter.data[position] is NativeAdItem) 2
                        else 1 else 2
                }
            }
        }

        binding.rvWallpaper.layoutManager = layoutManager
        binding.rvWallpaper.adapter = wallpaperAdapter

        // Item taps and child taps share one listener type, and ivDel is the only child view
        // registered for child clicks.
        wallpaperAdapter.setOnItemClickListener(WallpaperLibraryAdapterListener(this))
        wallpaperAdapter.addChildClickViewIds(R.id.ivDel)
        wallpaperAdapter.setOnItemChildClickListener(WallpaperLibraryAdapterListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logSimpleEvent("wall_library","close")
    }


    /**
     * Only Wallpaper items open the sheet; taps on anything else, such as ad items, do nothing.
     */
    private fun itemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position)
        when (item) {
            is Wallpaper -> {
                wallpaper = item
                showBottomSheetDialog(item)
            }
        }
    }


    /**
     * The previous animation and ad are cleared before the container is emptied, so a sheet shown
     * again does not keep the old ad object or animation running. The result arrives later in
     * onNativeAdLoaded.
     */
    private fun loadNativeAd(adContainer: FrameLayout) {
        cancelAnimator()
        mADMNativeAD?.destroy()
        adContainer.removeAllViews()
        AdManager.showLeftTopAdWithListener(
            adContainer.context,
            "detailNative",
            AdEventRouter(2, adContainer, ::onNativeAdLoaded)
        )
    }

    private fun showBottomSheetDialog(wallpaper: Wallpaper) {
        // Repeated taps while a sheet is visible are ignored instead of stacking dialogs.
        if (bottomSheetDialog?.isShowing == true) {
            return
        }
        AnalyticsLogger.logSimpleEvent("set_wall","show")
        bottomSheetDialog = BaseBottomSheetDialog(this@WallpaperLibraryActivity)
        val view = View.inflate(
            this@WallpaperLibraryActivity,
            R.layout.dialog_bottom_sheet_set_wallpaper,
            null
        )
        bottomSheetDialog?.setContentView(view)
        // Clears the Material sheet's default background so the inflated layout's own shape shows
        // through.
        bottomSheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.also {
                it.setBackgroundResource(android.R.color.transparent)
            }
        val tvClose = view.findViewById<TextView>(R.id.tvClose)
        val tvSetWallpaper = view.findViewById<TextView>(R.id.tvSetWallpaper)
        val tvSetScreenlock = view.findViewById<TextView>(R.id.tvSetScreenlock)
        val tvSetAll = view.findViewById<TextView>(R.id.tvSetAll)
        // Kept in a field so the overlay can still be reached after this method returns; its no-op
        // click listener consumes taps on it.
        progressBar = view.findViewById(R.id.progressBar) as FrameLayout
        val adContainer = view.findViewById<FrameLayout>(R.id.adContainer)
        tvClose.setOnClickListener(WallpaperLibraryClickListener(this, 0))
        // All three buttons act on the same wallpaper; the integer tells the listeners apart.
        tvSetWallpaper.setOnClickListener(WallpaperItemClickListener(this, wallpaper, 0))
        tvSetScreenlock.setOnClickListener(WallpaperItemClickListener(this, wallpaper, 1))
        tvSetAll.setOnClickListener(WallpaperItemClickListener(this, wallpaper, 2))
        progressBar?.setOnClickListener(::ignoreClick)
        // The ad is requested only once the sheet is actually on screen, not when the dialog is
        // built.
        bottomSheetDialog?.setOnShowListener { onBottomSheetShow(it, adContainer) }
        bottomSheetDialog?.setOnDismissListener(ThemeDismissListener(2, this, adContainer))
        bottomSheetDialog?.show()
    }

    internal fun onBottomSheetShow(dialog: DialogInterface, adContainer: FrameLayout) {
        loadNativeAd(adContainer)
    }

    /**
     * Cancels the animator only if it is running, then destroys the ad and empties the container.
     * Any exception is swallowed, so the dialog reference is still cleared and the close event is
     * still logged.
     */
    fun onBottomSheetDismiss(dialog: DialogInterface, adContainer: FrameLayout) {
        try {
            val animator = mAnimator
            if (animator != null && animator.isRunning) {
                animator.cancel()
            }
            mAnimator = null
            mADMNativeAD?.destroy()
            adContainer.removeAllViews()
        } catch (_: Exception) {
        }
        bottomSheetDialog = null
        AnalyticsLogger.logSimpleEvent("set_wall","close")
    }

    /**
     * The ad can arrive after the user has closed the sheet. In that case it is destroyed at once
     * and never stored. The parameter shadows the field, which is why the field is written through
     * this@WallpaperLibraryActivity.
     */
    fun onNativeAdLoaded(mADMNativeAD: NativeAd2?, adContainer: FrameLayout) {
        if (bottomSheetDialog?.isShowing != true) {
            mADMNativeAD?.destroy()
            return
        }
        this@WallpaperLibraryActivity.mADMNativeAD = mADMNativeAD
        // A null result hides the sheet's ad area instead of leaving an empty space.
        if (mADMNativeAD == null) {
            adContainer.visibility = View.GONE
        } else {
            // Both configs use the same layout and view ids and differ only by network, so the
            // renderer can handle an ad from either network.
            val adConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_12).apply {
                network = "admob"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })
            val adConfig2 = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_12).apply {
                network = "applovin"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })

            AdManager.initAdManager()?.placementManager?.renderNativeAd(
                adContainer.context,
                mADMNativeAD,
                adContainer,
                arrayListOf(adConfig, adConfig2)
            )
            try {
                val ad_button =
                    adContainer.findViewById<TextView>(R.id.ad_button)
                // Example: for an allowed network the button fills the width and flAdButton
                // pulses; otherwise the button is fixed at 163dp converted to pixels.
                ad_button?.text = "GO"
                val lp = ad_button?.layoutParams
                if(this@WallpaperLibraryActivity.mADMNativeAD != null && AppUtils.isAllowedAdNetwork(this@WallpaperLibraryActivity.mADMNativeAD!!)){
                    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    mAnimator = AppUtils.pulseAnimation(
                        adContainer.findViewById<FrameLayout>(
                            R.id.flAdButton
                        )
                    )
                    mAnimator?.start()
                }else{
                    lp?.width = SystemUtils.dipToPxFloat(163).toInt()
                }

                // The params are assigned back because changing the width on the existing object
                // alone does not request a new layout.
                if (ad_button != null) {
                    ad_button.layoutParams = lp
                }
                // The container becomes visible only after rendering and sizing succeed; if
                // anything throws, its visibility stays unchanged.
                adContainer.visibility = View.VISIBLE
            } catch (_: Throwable) {
            }
        }
    }


    fun onBackClick(view: View) = finish()

    fun ignoreClick(view: View) {}

    /**
     * Dismissing the sheet triggers the dismiss listener set in showBottomSheetDialog, which runs
     * the cleanup there.
     */
    fun onCloseClick(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * The View argument is not read. The target is chosen by the WallpaperViewModel constant, and
     * progress and results come back through the flows collected in initObserves.
     */
    fun onSetWallpaperClick(wallpaper: Wallpaper, homeSelect: View) {
        AnalyticsLogger.logSimpleEvent("set_home","click")
        wallpaperViewModel.setWallpaper(
            this@WallpaperLibraryActivity,
            wallpaper,
            WallpaperViewModel.HOME_SCREEN
        )
    }

    fun onSetScreenlockClick(wallpaper: Wallpaper, screenLockSelect: View) {
        AnalyticsLogger.logSimpleEvent("set_lock","click")
        wallpaperViewModel.setWallpaper(
            this@WallpaperLibraryActivity,
            wallpaper,
            WallpaperViewModel.SCREEN_LOCK
        )
    }

    fun onSetAllClick(wallpaper: Wallpaper, allSelect: View) {
        AnalyticsLogger.logSimpleEvent("set_all","click")
        wallpaperViewModel.setWallpaper(
            this@WallpaperLibraryActivity,
            wallpaper,
            WallpaperViewModel.ALL
        )
    }

    /**
     * The row leaves the adapter first. Then the saved library is reloaded and the first entry
     * with the same id is removed through the iterator. Example: the grid shows [A, B] and delete
     * is tapped on B; the grid becomes [A], and the saved list without B is written on a
     * background executor. If no id matches, nothing is saved, and later entries with the same id
     * stay.
     */
    fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = baseQuickAdapter.getItem(position)

        when (item) {
            is Wallpaper -> {
                wallpaperAdapter.removeAt(position)
                val wallpaper = item
                val wallpapers = WidgetUtils.loadWallpaperLibrary()
                val it = wallpapers.listIterator()
                while (it.hasNext()) {
                    val element = it.next()
                    if (element.id == wallpaper.id) {
                        it.remove()
                        AppExecutors.executor()
                            .execute(
                                ConfigSaveTask(wallpapers, 0)
                            )
                        break
                    }
                }
                // Deleting the last wallpaper switches the screen to the empty-state message.
                if (wallpaperAdapter.data.isEmpty()) {
                    loadingViewModel.showMsg()
                }
            }
        }
    }

    /**
     * Passes the tap to itemClick, which decides whether the sheet opens.
     */
    fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        itemClick(adapter, position)
    }

}
