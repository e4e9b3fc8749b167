/*
 * Hosts the widget gallery screen: a pager of seven pages (a discover page and six category lists)
 * linked to a tab bar, plus entry buttons that open the widget editor, the island screen, the
 * music widget and a photo widget dialog. initView builds the pager and tabs and sets the
 * initialized flag, and refreshAd and subscribeStateChange do nothing until that flag is set. Each
 * of the editor, island and music buttons first asks AdLoadingHolder whether an ad is ready; if so
 * it shows a blocking loading dialog instead of acting. Tab changes are sent to AnalyticsLogger,
 * and the battery tab gets its own text styling and icon.
 */
package com.lorvotec.widget.fragment

import analytics.AnalyticsLogger
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvotec.dynamic_island.ui.DynamicIslandActivity
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.TabLayoutUtils
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.common.widget.ViewPagerStateAdapter
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.shortcut.databinding.FragmentWidgetsBinding
import com.lorvotec.widget.activity.EditShortcutLauncher
import com.lorvotec.widget.activity.MusicWidgetLauncher
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONArray
import loading.AdLoadingHolder
import widgetheme.icon.wallpaper.widgetsart.R

@AndroidEntryPoint
class WidgetsFragment : Hilt_WidgetsFragment<FragmentWidgetsBinding>() {

    /**
     * Tab positions shared by reportTabClick and selectPage; they must match the page order built
     * in initView, where position 0 is the discover page.
     */
    companion object {
        const val THEMES_INDEX = 100
        const val EQUIPMENT_PANEL_INDEX = 1
        const val BATTERY_INDEX = 2
        const val DIGITAL_CLOCK_INDEX = 3
        const val CALENDAR_INDEX = 4
        const val WEATHER_INDEX = 5
    
        const val CLOCK_INDEX = 6
    }

    @Inject
    lateinit var widgetDetailDialog: WidgetDetailDialog

    /**
     * Set only at the end of initView; refreshAd and subscribeStateChange check it so they never
     * touch the pager before its adapter exists.
     */
    private var initialized = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentWidgetsBinding.inflate(layoutInflater)

    override fun initObserves() {
        binding.widgetsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Restyles every tab on each page change, passing setBatteryTab as the per-tab hook so
            // the battery tab's gradient follows its selected state.
            override fun onPageSelected(position: Int) {
                TabLayoutUtils.styleHomeTabs(binding.widgetsTabLayout) { pos, tv, sel ->
                    setBatteryTab(pos, tv, sel)
                }
            }
        })
        binding.widgetsTabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting the current tab is logged the same way as a new selection, so repeated
            // taps each produce an analytics event.
            override fun onTabReselected(tab: TabLayout.Tab) {
                reportTabClick(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                reportTabClick(tab)
            }
        })
        // The integer passed to each listener tells the four entry buttons apart; the listener
        // class itself decides which handler each number reaches.
        binding.editEntry.setOnClickListener(WidgetsClickListener(this, 0))

        binding.slIsland.setOnClickListener(WidgetsClickListener(this, 1))

        binding.slMusic.setOnClickListener(WidgetsClickListener(this, 2))
        binding.slAppLauncher.setOnClickListener(WidgetsClickListener(this, 3))
    }

    fun onLauncherButtonClick(view: View) {
        // When an ad is ready, the button's action is skipped and a full-screen loading dialog is
        // shown instead; the trailing return applies even when a dialog is already showing, so the
        // tap then does nothing.
        if (AdLoadingHolder.isAdReady()) {
            val activity = requireActivity()
            // Checking for an open dialog first keeps a second tap from stacking another loading
            // dialog over the first.
            if (!AdLoadingHolder.isDialogShowing()) {
                val dialogBinding = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                // The dialog is stored in AdLoadingHolder so later isDialogShowing checks from any
                // handler can see it; it cannot be dismissed by touch or back.
                AdLoadingHolder.dialog = DialogBuilder(activity).apply {
                    setContentView(dialogBinding.root)
                    canceledOnTouchOutside = false
                    cancelable = false
                    style = R.style.Dialog
                    width = SystemUtils.screenWidth
                    height = SystemUtils.getScreenHeight()
                }.create().also {
                        // The show listener receives this fragment and a number (1 here) that
                        // differs per button, so the code that runs once the dialog appears can
                        // tell which entry started it.
                        it.setOnShowListener(
                            AdLoadingShowListener(
                                dialogBinding, activity, this, 1
                            )
                        )
                    }
                AdLoadingHolder.dialog?.show()
            }
            return
        }
        AnalyticsLogger.logSimpleEvent("Launcher_button", "click")
        activity?.let {
            // A fresh custom widget is created on every tap and opened in the editor at the medium
            // size, passing its ordinal and the "widget" tag.
            val info = WidgetManager.createCustomWidget()
            EditShortcutLauncher.startEditActivity(
                it,
                info,
                WidgetSize.MEDIUM.ordinal,
                "widget",
            )
        }
    }

    /**
     * 点击实况灵动岛
     */
    fun onIslandButtonClick(view: View) {
        // Same ad gate as onLauncherButtonClick, but with code 2 in the show listener.
        if (AdLoadingHolder.isAdReady()) {
            val activity = requireActivity()
            if (!AdLoadingHolder.isDialogShowing()) {
                val dialogBinding = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                AdLoadingHolder.dialog = DialogBuilder(activity).apply {
                    setContentView(dialogBinding.root)
                    canceledOnTouchOutside = false
                    cancelable = false
                    style = R.style.Dialog
                    width = SystemUtils.screenWidth
                    height = SystemUtils.getScreenHeight()
                }.create().also {
                        it.setOnShowListener(
                            AdLoadingShowListener(
                                dialogBinding, activity, this, 2
                            )
                        )
                    }
                AdLoadingHolder.dialog?.show()
            }
            return
        }
        AnalyticsLogger.logSimpleEvent("Island_button", "click")
        // activity?.let skips the launch if the fragment is no longer attached.
        activity?.let { DynamicIslandActivity.show(it) }
    }

    fun onMusicButtonClick(view: View) {
        // Same ad gate as the other entry buttons, with code 0 in the show listener.
        if (AdLoadingHolder.isAdReady()) {
            val activity = requireActivity()
            if (!AdLoadingHolder.isDialogShowing()) {
                val dialogBinding = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                AdLoadingHolder.dialog = DialogBuilder(activity).apply {
                    setContentView(dialogBinding.root)
                    canceledOnTouchOutside = false
                    cancelable = false
                    style = R.style.Dialog
                    width = SystemUtils.screenWidth
                    height = SystemUtils.getScreenHeight()
                }.create().also {
                        it.setOnShowListener(
                            AdLoadingShowListener(
                                dialogBinding, activity, this, 0
                            )
                        )
                    }
                AdLoadingHolder.dialog?.show()
            }
            return
        }
        AnalyticsLogger.logSimpleEvent("music_button", "click")
        activity?.let { MusicWidgetLauncher.startMusicWidget(it) }
    }


    /**
     * Not gated by the ad check, unlike the three handlers above.
     */
    fun onPhotoButtonClick(view: View) {
        AnalyticsLogger.logSimpleEvent("photo_enter", "click")
        activity?.let {
            val info = WidgetInfo(
                id = WidgetManager.photoPrefix + System.currentTimeMillis(), category = "photo"
            )
            // The remote value is expected to be a JSON array of up to three image addresses in
            // small, medium, large order; an empty or null value uses built-in defaults for all
            // three.
            val imgStr: String? = RemoteConfigRepository.getString2("photo_preview_show", "")
            if (TextUtils.isEmpty(imgStr)) {
                info.imgS =
                    "https://cdn.app.example/picture/themePack/20221118/ilove_s.png"
                info.imgM =
                    "https://cdn.app.example/picture/themePack/20221118/ilove_m.png"
                info.imgL =
                    "https://cdn.app.example/picture/themePack/20221117/ilove_l.png"
            } else {
                try {
                    val jsonArray = JSONArray(imgStr)
                    // optString falls back per index: for an array with one entry, imgS comes from
                    // it while imgM and imgL take the defaults.
                    info.imgS = jsonArray.optString(
                        0,
                        "https://cdn.app.example/picture/themePack/20221118/ilove_s.png"
                    )
                    info.imgM = jsonArray.optString(
                        1,
                        "https://cdn.app.example/picture/themePack/20221118/ilove_m.png"
                    )
                    info.imgL = jsonArray.optString(
                        2,
                        "https://cdn.app.example/picture/themePack/20221117/ilove_l.png"
                    )
                } catch (e: Exception) {
                }
            }
            // Opens the injected detail dialog with the "home_list" source label; the final null
            // argument is passed as is.
            widgetDetailDialog.show(it, info, "home_list", this, null)
        }
    }

    /**
     * 上报 Tab 点击
     */
    internal fun reportTabClick(tab: TabLayout.Tab) {
        val bundle = Bundle()
        // Positions 0 to 5 get their own names; any other position, including CLOCK_INDEX 6, is
        // logged as "Clock".
        bundle.putString("name", when (tab.position) {
            0 -> "Discover"
            EQUIPMENT_PANEL_INDEX -> "X Panel"
            BATTERY_INDEX -> "Battery"
            DIGITAL_CLOCK_INDEX -> "Digital Clock"
            CALENDAR_INDEX -> "Calendar"
            WEATHER_INDEX -> "Weather"
            else -> "Clock"
        })
        AnalyticsLogger.logEvent("wid_tab", "click", bundle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The page factories and titles are parallel lists in the same order; adding or moving a
        // page needs both lists and the index constants changed together.
        binding.widgetsViewPager.adapter = ViewPagerStateAdapter(
            childFragmentManager,
            arrayOf(
                { DiscoverFragment() },
                { CategoryWidgetsFragmentFactory.newInstance("equipment_panel") },
                { CategoryWidgetsFragmentFactory.newInstance("battery") },
                { CategoryWidgetsFragmentFactory.newInstance("digital_clock") },
                { CategoryWidgetsFragmentFactory.newInstance("calendar") },
                { CategoryWidgetsFragmentFactory.newInstance("weather") },
                { CategoryWidgetsFragmentFactory.newInstance("clock") },
            ), listOf(
                getString(R.string.discover),
                getString(R.string.equipment_panel),
                getString(R.string.battery),
                getString(R.string.digital_clock),
                getString(R.string.calendar),
                getString(R.string.weather),
                getString(R.string.clock)
            )
        )
        binding.widgetsTabLayout.setupWithViewPager(binding.widgetsViewPager)
        // Applies the initial tab styling with the same battery hook as the page change listener,
        // so the battery tab looks right before any swipe.
        TabLayoutUtils.setupHomeTabs(binding.widgetsTabLayout) { pos, tv, sel ->
            setBatteryTab(pos, tv, sel)
        }
        initialized = true
    }

    internal fun setBatteryTab(pos: Int, tv: TextView, selected: Boolean) {
        // Called for every tab, but only the tab at BATTERY_INDEX is changed.
        if (BATTERY_INDEX != pos) return
        try {
            val typeface = tv.paint
            if (!selected) {
                // When unselected, the text is painted with a vertical gradient from the top down
                // to the text size height, clamped beyond it; when selected the shader is cleared
                // so the normal text color shows.
                val shader: Shader = LinearGradient(
                    0.0f, 0.0f, 0.0f, typeface.textSize,
                    Color.parseColor("#FF5BD469"),
                    Color.parseColor("#FF07B416"),
                    Shader.TileMode.CLAMP
                )
                typeface.shader = shader
            } else {
                typeface.shader = null
            }
            // Changing the paint shader does not redraw the view by itself, so invalidate is
            // needed.
            tv.invalidate()
            val drawable =
                tv.context.resources.getDrawable(R.drawable.ic_battery)
            // The icon is sized 13 by 16 dp converted to pixels; setCompoundDrawables needs
            // explicit bounds, while the 10 padding is in raw pixels.
            drawable.setBounds(
                0, 0, SystemUtils.dipToPxFloat(13).toInt(), SystemUtils.dipToPxFloat(16).toInt()
            )
            // Any exception while styling is swallowed, leaving the tab as it was.
            tv.compoundDrawablePadding = 10
            tv.setCompoundDrawables(drawable, null, null, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Only acts when the discover page (position 0) is the current one; for any other page nothing
     * happens.
     */
    fun refreshAd() {
        if (!initialized) return
        val currentPosition = binding.widgetsViewPager.currentItem
        if (currentPosition == 0) {
            // instantiateItem is used to get the fragment the adapter holds for that position, and
            // the call only goes on if it is a DiscoverFragment.
            val fragment = binding.widgetsViewPager.adapter?.instantiateItem(binding.widgetsViewPager, currentPosition)
            if (fragment is DiscoverFragment) fragment.refreshAd()
        }
    }

    fun selectPage(tabName: String) {
        // Maps the same names reportTabClick logs back to positions; an unknown name gives -1 and
        // is ignored.
        val position = when (tabName) {
                "Discover" -> 0
                "X Panel" -> EQUIPMENT_PANEL_INDEX
                "Battery" -> BATTERY_INDEX
                "Digital Clock" -> DIGITAL_CLOCK_INDEX
                "Calendar" -> CALENDAR_INDEX
                "Clock" -> CLOCK_INDEX
                "Weather" -> WEATHER_INDEX
                else -> -1
            }
        if (position != -1) {
            runCatching {
                // Posting to the pager delays the page change until the view's message queue runs,
                // so it can be called before layout finishes.
                binding.widgetsViewPager.post { binding.widgetsViewPager.currentItem = position }
            }
        }
    }

    fun selectTab(i: Int) {
        // Sets the page right away, with no range check and any exception dropped.
        runCatching {
            binding.widgetsViewPager.currentItem = i
        }
    }

    fun subscribeStateChange(subscribe: Boolean) {
        if (!initialized) return
        // Always targets position 0, the discover page, whichever page is showing; a failing
        // lookup is treated as no fragment.
        val f = try { binding.widgetsViewPager.adapter?.instantiateItem(binding.widgetsViewPager, 0) } catch (_: Exception) { null }
        if (f is DiscoverFragment) f.subscribeStateChange(subscribe)
    }

}
