/*
 * Shows a theme's wallpaper preview and gates installing it behind a VIP subscription or an
 * unlock. initView reads the theme from the arguments, asks the view model for the wallpaper URL
 * and its unlock state, then initPageView switches between the locked and install layouts and
 * loads the preview through Glide. Gem spending, ad or preview taps, subscription changes and
 * activity result 111 all lead to setting unlock, refreshing the layout and opening the
 * set-wallpaper dialog. The dialog's buttons send the wallpaper to viewModel.setWallpaper for
 * home, lock or both screens, while the view model's progress and result flows are collected for
 * the dialog's progress and dismissal.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.GemsBaseFragment
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.fragment.ChangeIconFragment
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.isFragmentInvalid
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.FragmentWallpaperBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepositoryImpl
import unnamed.CoinClickLogger
import util.ActivityUtils

class WallpaperFragment : GemsBaseFragment<FragmentWallpaperBinding>() {

    internal lateinit var theme: Theme

    internal val viewModel: WallpaperViewModel by viewModels()

    internal var vip = false

    internal var unlock = false

    internal var wallpaperUrl: String? = null

    internal var wallpaperSetDialog: WallpaperSetDialogAb4Fragment? = null

    /**
     * Gem price read from remote config, 200 by default; it is both the label on the gems button
     * and the amount spent, narrowed with toInt.
     */
    private val cost = RemoteConfigRepository.getLong2("wallpaper_cost", 200L)

    internal var pageSource: String = "theme_detail"

    companion object {
        const val SOURCE = "source"
        const val THEME = "theme"

        /**
         * Stores the theme and source under THEME and SOURCE; initView reads them back when the
         * view is built.
         */
        fun newInstance(theme: Theme, source: String) = WallpaperFragment().apply {
            arguments = Bundle().apply {
                putParcelable(THEME, theme)
                putString(SOURCE, source)
            }
        }
    }

    /**
     * Returns a fixed value, independent of the pageSource read from the arguments.
     */
    override fun getSource(): String = "theme_detail"

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperBinding {
        return FragmentWallpaperBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Without a theme, initView returns here, so theme stays uninitialized and none of the
            // state below is set.
            theme = getParcelable(ChangeIconFragment.THEME) ?: return
            pageSource = getString(SOURCE, "theme_detail")
            vip = theme.isVip()
            wallpaperUrl = viewModel.getWallpaperUrl(theme)
            // Must follow the previous line, since the unlock check is made on the URL just
            // derived from the theme.
            unlock = viewModel.isUnlock(wallpaperUrl)
            binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
            initPageView()
        }
    }

    override fun initObserves() {
        binding.layoutUnlock.vipUnlock.setOnClickListener(WallpaperFragmentClickListener(this, 0))
        binding.layoutUnlock.gemsUnlock.setClickListener {
            CoinClickLogger.logClick("wallpaper")
            (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).spendGems(cost.toInt())
        }
        binding.ivPreview.setOnClickListener(UnlockClickListener(this))
        binding.includeWatchAd.flFreeWithAd.setOnClickListener(UnlockClickListener(this))
        binding.tvInstallWallpaper.setOnClickListener(WallpaperFragmentClickListener(this, 1))
        // Each flow gets its own coroutine because collect suspends until its flow ends, so one
        // coroutine could not collect both.
        lifecycleScope.launch {
            viewModel.progress.collect(WallpaperStateCollector(this@WallpaperFragment, 1))
        }
        lifecycleScope.launch {
            viewModel.result.collect(WallpaperStateCollector(this@WallpaperFragment, 0))
        }
        // Subscribing only ever sets unlock to true; losing VIP leaves it as is, and initPageView
        // then hides the lock layout only through its own isVip check.
        SubscribeManager.vipStateFlow.onEach {
            if (it) {
                unlock = true
            }
            // Passes false so a change of VIP state redraws the visibility without reloading the
            // preview image.
            initPageView(false)
        }.launchIn(lifecycleScope)
    }

    override fun gemsUnlock() {
        // Puts the ad button back from its loading state before unlocking.
        binding.includeWatchAd.tvFreeWithAd.visibility = View.VISIBLE
        binding.includeWatchAd.lvLoading.visibility = View.GONE
        unlock()
    }

    internal fun unlock() {
        lifecycleScope.launch {
            // Awaiting right away makes unlockTheme finish before unlock is set and the dialog
            // opens; the coroutine is cancelled with the lifecycle.
            async { viewModel.unlockTheme(wallpaperUrl) }.await()
            unlock = true
            initPageView(false)
            showBottomSheetDialog(theme)
        }
    }

    fun onVipClick(view: View) {
        AnalyticsLogger.logSourcedEvent("subs_entry", "click", "wallpaper")
        activity?.let { VipLauncher.launch(it, "details") }
    }

    fun onInstallClick(view: View) {
        // Example: vip true, not subscribed, unlock false sends the user to the VIP screen; any
        // other mix logs the save and opens the dialog.
        if (vip && !SubscribeManager.isVip() && !unlock) {
            AnalyticsLogger.logSourcedEvent("subs_entry", "click", "wallpaper")
            activity?.let { VipLauncher.launch(it, "details") }
        } else {
            val bundle = Bundle().apply {
                putString("name", theme.name)
            }
            AnalyticsLogger.logEventWithSource("wallpaper", "save", bundle, pageSource)
            showBottomSheetDialog(theme)
        }
    }

    internal fun showBottomSheetDialog(theme: Theme) {
        // Prevents a second dialog while one is already showing.
        if (wallpaperSetDialog?.isVisible == true) {
            return
        }
        AnalyticsLogger.logSimpleEvent("set_wall", "show")
        // The dialog is built only when the host is ThemeDetailActivity and isSelectWallpaper
        // returns true; otherwise only the show event is logged.
        if ((activity as? ThemeDetailActivity)?.isSelectWallpaper() == true) {
            context?.let {
                // Only the first preview and wallpaper entries are used. A null list gives null,
                // as does an empty preview list, while an empty wallpaper list makes get(0) throw.
                val wallpaper = Wallpaper(
                    id = theme.id,
                    name = theme.name,
                    preview = theme.preview?.firstOrNull(),
                    wallpaperUrl = theme.wallpaper?.get(0),
                    vip = theme.vip
                )
                val dialog = WallpaperSetDialogAb4Fragment()
                // The field is set before the listeners so the progress and dismiss helpers reach
                // this instance.
                wallpaperSetDialog = dialog
                dialog.showAllowingStateLoss(childFragmentManager, "set_wallpaper_dialog")
                wallpaperSetDialog?.setOnDismissListener { AnalyticsLogger.logSimpleEvent("set_wall", "close") }
                wallpaperSetDialog?.setHomescreenClickListener {
                    AnalyticsLogger.logSimpleEvent("set_home", "click")
                    viewModel.setWallpaper(it, wallpaper, WallpaperViewModel.HOME_SCREEN)
                }
                wallpaperSetDialog?.setLockscreenClickListener {
                    AnalyticsLogger.logSimpleEvent("set_lock", "click")
                    viewModel.setWallpaper(it, wallpaper, WallpaperViewModel.SCREEN_LOCK)
                }
                wallpaperSetDialog?.setBothscreenClickListener {
                    AnalyticsLogger.logSimpleEvent("set_all", "click")
                    viewModel.setWallpaper(it, wallpaper, WallpaperViewModel.ALL)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 111 counts as an unlock whatever resultCode is.
        if (requestCode == 111) {
            unlock = true
            initPageView(false)
            showBottomSheetDialog(theme)
        }
    }

    private fun initPageView(loadWallpaper: Boolean = true) {
        // The lock layout shows only for a VIP theme that is neither unlocked nor owned by a
        // subscriber; INVISIBLE keeps the install row's space.
        if (vip && !unlock && !SubscribeManager.isVip()) {
            binding.includeWatchAd.flFreeWithAd.visibility = View.VISIBLE
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            binding.llInstallWallpaper.visibility = View.INVISIBLE
        } else {
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.includeWatchAd.flFreeWithAd.visibility = View.GONE
            binding.llInstallWallpaper.visibility = View.VISIBLE
        }
        if (loadWallpaper) {
            context?.apply {
                // Example: a screen width of 1080 gives 1026 by 1539, a 2:3 preview.
                val width = (SystemUtils.screenWidth * 0.95f).toInt()
                val height = (width * 1.5f).toInt()
                // Skips the cross-fade when ActivityUtils says transitions should be skipped for
                // this context.
                val transition: TransitionOptions<*, Drawable> = if (ActivityUtils.shouldSkipTransition(this)) {
                    GenericTransitionOptions.withNoTransition<Drawable>()
                } else {
                    DrawableTransitionOptions.withCrossFade()
                }
                // The memory cache is skipped, so each load decodes the image again rather than
                // reusing a cached bitmap.
                Glide.with(this).load(wallpaperUrl)
                    .transition(transition)
                    .placeholder(widgetheme.icon.wallpaper.widgetsart.R.color.placeholder_color)
                    .override(width, height)
                    .skipMemoryCache(true)
                    .into(binding.ivPreview)
            }
        }
    }

    internal fun hideSetDialogProgress() {
        // Hides the progress only while the dialog passes isFragmentInvalid.
        wallpaperSetDialog?.apply { if (!this.isFragmentInvalid()) hideProgress() }
    }

    internal fun dismissSetDialogIfNotAlive() {
        // The field is cleared only after a real dismissal; a dialog that fails the check stays
        // referenced.
        wallpaperSetDialog?.apply { if (!this.isFragmentInvalid()) {
            dismissAllowingStateLoss()
            wallpaperSetDialog = null
        } }
    }

    override fun onDestroyView() {
        try {
            // Cancels any pending Glide load into the preview before the view goes away; errors
            // from this are ignored so teardown always reaches super.
            Glide.with(binding.ivPreview.context).clear(binding.ivPreview)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }
}
