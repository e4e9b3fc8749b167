/*
 * Runs a three-page install screen for a theme: wallpaper, icons and widgets, plus a bottom native
 * ad that refreshes itself and is hidden for VIP users. initView builds the page fragments,
 * reusing any restored by tag, then wires them into the ViewPager with matching titles, then sets
 * up the ad observers. The list order, the title order and the 0/1/2 indices used by the isSelect*
 * checks, reportTabChanged and onActivityResult must all agree. The upDate* methods set one
 * applied flag per section; the flags survive recreation through the saved-state bundle, and
 * checkAllApplied combines them. A widget refresh event pushes icon and widget preview lists into
 * ThemeSuccessActivity's flows and opens that screen.
 */
package com.lorvotec.shortcut.app.detail

import analytics.AnalyticsLogger
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.lorvotec.shortcut.app.icons.fragment.ChangeIconFragment
import com.lorvotec.shortcut.app.icons.viewmodel.ThemeDetailViewModel
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.wallpaper.fragment.WallpaperFragment
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.TabLayoutUtils
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.common.widget.ViewPagerAdapter
import com.lorvotec.shortcut.databinding.ActivityThemeDetailBinding
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.fragment.ThemeDetailWidgetFragment
import com.lorvotec.widget.manager.WidgetUpdateHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.GemsAnimHelper
import widgetheme.icon.wallpaper.widgetsart.R

@AndroidEntryPoint
class ThemeDetailActivity :
    Hilt_ThemeDetailActivity<ActivityThemeDetailBinding>() {

    /**
     * Pages handed to the pager adapter, in tab order: 0 wallpaper, 1 icons, 2 widgets.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Direct references to the concrete pages, used by getIconList and onActivityResult;
     * removeFragment sets them to null.
     */
    private var mWallpaperFragment: WallpaperFragment? = null
    private var mChangeIconFragment: ChangeIconFragment? = null
    private var mWidgetFragment: ThemeDetailWidgetFragment? = null

    var theme: Theme? = null
    /**
     * These flags are set only by the upDate* methods and by onRestoreInstanceState.
     */
    var isWallpaperApplied = false
    var isIconApplied = false
    var isWidgetApplied = false

    private val themeDetailViewModel: ThemeDetailViewModel by viewModels()
    lateinit var widgetDetailDialog: WidgetDetailDialog
    /**
     * Falls back to "theme_list" when the intent has no SOURCE extra, and is passed to every
     * page's newInstance.
     */
    var mSource :String  = "theme_list"
    override fun initObserves() {
        super.initObserves()
        // Acts only when the dialog holds a widget whose category is not "photo". It prepares up
        // to 8 icons and the widget previews, then starts the success screen. The event value must
        // be an Int, because the cast throws otherwise.
        WidgetUpdateHelper.refreshFlow.asSharedFlow().onEach {
            if (widgetDetailDialog.widgetInfo != null &&
                "photo" != widgetDetailDialog.widgetInfo?.category
            ) {
                getIconList(8)
                getWidgetPreview()
                ThemeSuccessActivity.startThemeSuccessActivity(
                    this,
                    widgetDetailDialog.widgetInfo!!,
                    it as Int,
                    "theme_widget",
                    false
                )
                // Dismissed only after the success screen has been requested.
                widgetDetailDialog.dismissDialog()
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Every emission re-runs the bottom ad check.
            GemsAnimHelper.flow.collect {
                handleBottomAd()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.includeTitle.flBack.setOnClickListener { finish() }
        binding.includeTitle.tvTitle.text = getString(R.string.install)

        // Fragments must exist before setViewPager gives the list to the adapter.
        initFragment(savedInstanceState)
        setViewPager()
        initBottomAd()
    }

    /**
     * Loads an ad when a reload is pending or the container is empty and the user is not VIP.
     * Otherwise it acts only when VIP status differs from the last value seen. For example,
     * vipState is false and the user subscribes: the first branch is skipped, vipState becomes
     * true and the ad is hidden. Later calls made while still VIP do nothing.
     */
    private fun handleBottomAd() {
        val isVip: Boolean = SubscribeManager.isVip()
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            vipState = isVip
            loadBottomAd()
        } else {
            if (isVip != vipState) {
                vipState = isVip
                if (isVip) adViewModel.hideNativeAd(binding.adContainer)
            }
        }
    }

    private fun initBottomAd() {
        AdManager.showAdAtPlacement(this, "SetupSuccessfullyNative", "left_top")
        AdManager.showAdAtPlacement(this, "WallpaperSetNative", "left_top")
        // Taps on the container are forwarded to its children and mark a reload for the next
        // handleBottomAd.
        binding.adContainer.setOnClickCallback { clickBottomAdChildren() }
        // While the screen is paused, a refresh tick only sets the flag, so the load happens in
        // onResume through handleBottomAd.
        adViewModel.timeToRefresh.observe(this) {
            if (it) {
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
        adViewModel.adShow.observe(this) {
            // The background shows only for an exact true, so null or false leaves it invisible.
            // The loading label is hidden on any update.
            binding.bottomBg.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
            binding.tvAdLoading.visibility = View.GONE
        }
    }

    private fun initFragment(bundle: Bundle?) {
        if (bundle != null) {
            // After recreation, fragments are looked up by their class-name tag so they are reused
            // rather than created twice. Any that are not found stay null and are created below.
            mChangeIconFragment = supportFragmentManager.findFragmentByTag(
                ChangeIconFragment::class.java.name,
            ) as ChangeIconFragment?
            mWallpaperFragment = supportFragmentManager.findFragmentByTag(
                WallpaperFragment::class.java.name,
            ) as WallpaperFragment?
            mWidgetFragment = supportFragmentManager.findFragmentByTag(
                ThemeDetailWidgetFragment::class.java.name,
            ) as ThemeDetailWidgetFragment?
        }
        intent?.let {
            // The theme to install arrives through the preview's shared flow
            lifecycleScope.launch {
                PreviewViewModel._themeModel.collect { themeModel ->
                    theme = themeModel
                }
            }
            mSource = it.getStringExtra(SOURCE) ?: "theme_list"
            // theme is read after the collector has been launched. If it is still null, the
            // activity finishes and `return` leaves initFragment, so initView goes on with an
            // empty page list.
            val theme = this.theme

            if (theme == null) {
                finish()
                return
            }
            // Each page reuses the restored instance or creates one and stores it in its field.
            // The order of the add calls fixes the tab positions.
            fragments.add(mWallpaperFragment ?: WallpaperFragment.newInstance(theme, mSource).also {
                mWallpaperFragment = it
            })
            fragments.add(mChangeIconFragment ?: ChangeIconFragment.newInstance(theme, mSource).also {
                mChangeIconFragment = it
            })
            fragments.add(mWidgetFragment ?: ThemeDetailWidgetFragment.newInstance(theme, mSource).also {
                mWidgetFragment = it
            })
        }
    }

    /**
     * Titles follow the same order as the fragments, and their count also sets offscreenPageLimit.
     */
    private fun initTitles(): List<String> {
        val mTitles = mutableListOf<String>()
        mTitles.add(getString(R.string.wallpapers))
        mTitles.add(getString(R.string.icons))
        mTitles.add(getString(R.string.widgets))
        return mTitles
    }

    /**
     * The VIP check is repeated because the timeToRefresh observer calls this directly. The
     * pending flag is cleared only when a load is requested.
     */
    private fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd(binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * Clicks the children in order and stops at the first whose performClick returns true, meaning
     * it had a click listener.
     */
    private fun clickBottomAdChildren() {
        needLoadNativeBannerAd = true
        if (binding.adContainer.childCount > 0) {
            for (i in 0 until binding.adContainer.childCount) {
                val view = binding.adContainer.getChildAt(i)
                if (view?.performClick() == true) {
                    break
                }
            }
        }
    }

    /**
     * Removes all pages in one commitNow and swallows any exception. The finally block always
     * clears the references and the list and detaches the adapter, even when removal failed.
     */
    private fun removeFragment() {
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragments.forEach { fragment -> fragmentTransaction.remove(fragment) }
            fragmentTransaction.commitNow()
        } catch (_: Exception) {
        } finally {
            mChangeIconFragment = null
            mWallpaperFragment = null
            mWidgetFragment = null
            fragments.clear()
            binding.viewPager.adapter = null
        }
    }

    /**
     * Positions outside 0..2 are logged as "get_icon".
     */
    private fun reportTabChanged(position: Int) {
        val event = when (position) {
            0 -> "wallpaper"
            1 -> "get_icon"
            2 -> "get_widget"
            else -> "get_icon"
        }
        AnalyticsLogger.logSimpleEvent(event, "show")
    }

    private fun setViewPager() {
        val mTitles = initTitles()
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, mTitles)
        // A limit equal to the page count, here 3, keeps every page alive, so the fragment fields
        // keep pointing at live pages.
        binding.viewPager.offscreenPageLimit = mTitles.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        TabLayoutUtils.setupTabs(binding.tabLayout, 15f)
        // The page listener is added afterwards, so the first page is logged here.
        reportTabChanged(0)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                TabLayoutUtils.styleTabs(binding.tabLayout, 15f)
                reportTabChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        // Registered with empty callbacks; the visible effects of a tab change come from the page
        // listener above.
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            },
        )
    }

    /**
     * True only once all three sections have been applied.
     */
    fun checkAllApplied(): Boolean {
        return isWidgetApplied && isIconApplied && isWallpaperApplied
    }

    fun isSelectWallpaper() = binding.viewPager.currentItem == 0

    fun isSelectIcons() = binding.viewPager.currentItem == 1

    fun isSelectWidgets() = binding.viewPager.currentItem == 2
    /**
     * Takes icons from the fragment's data when it is non-empty and saves them to the view model;
     * otherwise it uses the view model's copy. Locked icons are taken in list order up to `size`,
     * and a shuffled sample of unlocked ones fills the rest. With size 8, 5 locked and 10 unlocked
     * give 5 locked plus 3 random unlocked. For VIP users every icon counts as unlocked, so the
     * result is 8 random icons.
     */
    fun getIconList(size: Int) {
        var iconList = mChangeIconFragment?.data
        if (iconList.isNullOrEmpty()) {
            iconList = themeDetailViewModel.getIconData()
        } else {
            themeDetailViewModel.setIconData(iconList)
        }
        val resultIcon = mutableListOf<String>()
        val unlockIconList = mutableListOf<String>()
        // Locked icons come first; already unlocked ones only fill up the rest
        for (iconData in iconList ?: emptyList()) {
            if (SubscribeManager.isVip() || MmkvStore.getBoolean("icon_unlock${iconData.img}", false)) {
                iconData.img?.let { unlockIconList.add(it) }
            } else {
                iconData.img?.let { resultIcon.add(it) }
                // Scanning stops here, so unlocked icons later in the list are not collected.
                if (resultIcon.size >= size) break
            }
        }
        if (resultIcon.size < size) resultIcon.addAll(unlockIconList.shuffled().take(size - resultIcon.size))
        // Falls back to a random sample of the fragment's icons only when neither pass produced
        // anything.
        if (resultIcon.isEmpty()) {
            val icons = mChangeIconFragment?.icons
            val list = icons?.shuffled()?.take(size)
            resultIcon.addAll(list?.map { it.img.toString() }?.toMutableList() ?: ArrayList())
        }
        // Emission runs in a launched coroutine, so this method returns before the list is
        // delivered.
        lifecycleScope.launch {
            ThemeSuccessActivity._iconList.emit(resultIcon)
        }
    }

    /**
     * Collects at most two previews from "equipment_panel" widgets (imgM) or "weather" widgets
     * (imgS), in theme order. A widget without that image takes no slot. A null theme emits an
     * empty list.
     */
    fun getWidgetPreview() {
        val list = mutableListOf<String>()
        theme?.widgets?.forEach {
            if (list.size < 2 && (it.category == "equipment_panel" || it.category == "weather")) {
                it.category?.let { category ->
                    val img = if (category == "equipment_panel") {
                        it.imgM
                    } else it.imgS
                    img?.let { list.add(it) }
                }
            }
        }
        lifecycleScope.launch {
            ThemeSuccessActivity._widgetList.emit(list)
        }
    }

    /**
     * Last VIP status seen by handleBottomAd; it starts false.
     */
    private var vipState = false
    private val adViewModel: AutoRefreshNativeBannerAdViewModel by viewModels(
        factoryProducer = {
            AutoRefreshNativeBannerAdViewModelFactory(
                "bottomNativeOrBanner",
                null,
            )
        }
    )
    /**
     * Starts true so the first handleBottomAd loads an ad.
     */
    private var needLoadNativeBannerAd = true

    /**
     * Only a switch to subscribed triggers the check, which then hides the ad.
     */
    override fun subscribeStateChange(subscribe: Boolean) {
        if (subscribe) {
            handleBottomAd()
        }
    }

    override fun onDestroy() {
        // Pages are removed before super.onDestroy runs.
        removeFragment()
        super.onDestroy()
        AnalyticsLogger.logSimpleEvent("get_icon", "back")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 1002 jumps to the icons page and 1003 to the widgets page; other codes leave
        // the page unchanged.
        when (resultCode) {
            1002 -> {
                binding.viewPager.currentItem = 1
            }

            1003 -> {
                binding.viewPager.currentItem = 2
            }
        }

        // Checked after any switch above. The result is forwarded only when the wallpaper page is
        // still current and the result is RESULT_OK.
        if (isSelectWallpaper() && resultCode == RESULT_OK) {
            mWallpaperFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putBoolean("wallpaper", isWallpaperApplied)
        outState.putBoolean("icon", isIconApplied)
        outState.putBoolean("widget", isWidgetApplied)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The applied flags are restored on every API level.
        isWallpaperApplied = savedInstanceState.getBoolean("wallpaper", false)
        isIconApplied = savedInstanceState.getBoolean("icon", false)
        isWidgetApplied = savedInstanceState.getBoolean("widget", false)
    }

    fun upDateWallpaperState() {
        isWallpaperApplied = true
    }

    fun upDateIconState() {
        isIconApplied = true
    }

    fun upDateWidgetState() {
        isWidgetApplied = true
    }

    companion object {
        const val SOURCE = "source"

        /**
         * All three entry points delegate to ThemeDetailLauncher and set no extras here.
         */
        fun start(activity: Activity) = ThemeDetailLauncher().launch(activity)

        fun launch(activity: Activity) = start(activity)

        fun startThemeDetail(activity: Activity) = start(activity)
    }

    override fun getViewBinding() = ActivityThemeDetailBinding.inflate(layoutInflater)

    override fun getSource(): String {
        // Fixed source name reported for this screen.
        return "theme_detail"
    }

    override fun onResume() {
        super.onResume()
        // Picks up reloads deferred while the screen was paused, as well as any VIP change.
        handleBottomAd()
    }
}
