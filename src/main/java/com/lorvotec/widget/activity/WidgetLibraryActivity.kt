/*
 * Shows the widget library as paged WidgetLibraryFragment instances, one per widget size. initView
 * reads the size, appWidgetId and source extras, then setViewPager builds the pages through
 * addFragments: all three sizes with tabs when size is -1, or a single page with the tab row
 * hidden. The fragments list is shared by the adapter, the refresh observer and removeFragment,
 * and its index order matches ViewPager positions. A "widget" source adds extra behavior: a splash
 * screen for non-VIP users, a foreground notification service on Android 12 and up, and a return
 * to MainActivity on back.
 */
package com.lorvotec.widget.activity

import analytics.AnalyticsLogger.logEventWithSource
import analytics.AnalyticsLogger.logSourcedEvent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.TabLayoutUtils
import com.lorvotec.shortcut.common.viewmodel.BannerNativeAdViewModel
import com.lorvotec.shortcut.common.widget.ViewPagerAdapter
import com.lorvotec.shortcut.databinding.ActivityWidgetLibraryBinding
import com.lorvotec.widget.fragment.WidgetLibraryFragment
import com.lorvotec.widget.fragment.WidgetLibraryFragmentFactory
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.notification.ForegroundNotification
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetLibraryActivity : BaseActivity<ActivityWidgetLibraryBinding>(),
    View.OnClickListener {

    companion object

    /**
     * Page fragments in tab order; position i in the ViewPager is fragments[i], which the refresh
     * observer relies on.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Starts at 0 and is replaced in initView by the intent extra, or by INVALID_APPWIDGET_ID when
     * the extra is absent; it is passed to every page.
     */
    var appWidgetId = 0
    var source = "widget"
    /**
     * -1 shows all three sizes; any other value is read as a WidgetSize ordinal and shows only
     * that page.
     */
    var size = -1
    private var firstInit = true
    private val adViewModel: BannerNativeAdViewModel by viewModels()

    /**
     * Appends to fragments and returns titles in the same order, so page i pairs with title i; it
     * never clears the list, so a second call would duplicate pages. A size other than -1 outside
     * the enum's range throws at values()[size].
     */
    private fun addFragments(): List<String> {
        val titles = mutableListOf<String>()
        if (size == -1) {
            fragments.add(
                WidgetLibraryFragmentFactory.newInstance(
                    WidgetSize.SMALL.ordinal,
                    appWidgetId,
                    source
                )
            )
            fragments.add(
                WidgetLibraryFragmentFactory.newInstance(
                    WidgetSize.MEDIUM.ordinal,
                    appWidgetId,
                    source
                )
            )
            fragments.add(
                WidgetLibraryFragmentFactory.newInstance(
                    WidgetSize.LARGE.ordinal,
                    appWidgetId,
                    source
                )
            )
            titles.add("${getString(R.string.widget_small)} 2*2")
            titles.add("${getString(R.string.widget_medium)} 4*2")
            titles.add("${getString(R.string.widget_large)} 4*4")
        } else {
            when (WidgetSize.values()[size]) {
                WidgetSize.SMALL -> {
                    fragments.add(
                        WidgetLibraryFragmentFactory.newInstance(
                            WidgetSize.SMALL.ordinal,
                            appWidgetId,
                            source
                        )
                    )
                    titles.add("${getString(R.string.widget_small)} 2*2")
                }

                WidgetSize.MEDIUM -> {
                    fragments.add(
                        WidgetLibraryFragmentFactory.newInstance(
                            WidgetSize.MEDIUM.ordinal,
                            appWidgetId,
                            source
                        )
                    )
                    titles.add("${getString(R.string.widget_medium)} 4*2")
                }

                WidgetSize.LARGE -> {
                    fragments.add(
                        WidgetLibraryFragmentFactory.newInstance(
                            WidgetSize.LARGE.ordinal,
                            appWidgetId,
                            source
                        )
                    )
                    titles.add("${getString(R.string.widget_large)} 4*4")
                }

                else -> {}
            }
            // With one page there is nothing to switch, so the tab row is hidden.
            binding.tabLayout.visibility = View.GONE
        }
        return titles
    }

    /**
     * Removes all pages synchronously with commitNow; an exception from the transaction is
     * swallowed, and finally still empties the list and detaches the adapter so no stale fragments
     * stay referenced.
     */
    private fun removeFragment() {
        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            fragments.forEach {
                transaction.remove(it)
            }
            transaction.commitNow()
        } catch (e: Exception) {
        } finally {
            fragments.clear()
            binding.viewPager.adapter = null
        }
    }

    private fun reportTabChanged(position: Int) {
        // The local size string shadows the size field here; positions 0, 1 and 2 map to small,
        // medium and large, and any other position falls back to small.
        val size = when (position) {
            0 -> "small"
            1 -> "medium"
            2 -> "large"
            else -> "small"
        }
        val bundle = Bundle()
        bundle.putString("size", size)
        logEventWithSource("library_size", "click", bundle, source)
    }

    /**
     * Creates the pages first, sets the adapter, and only then links the TabLayout, since
     * setupWithViewPager builds its tabs from the adapter attached at that moment.
     */
    private fun setViewPager() {
        val list = addFragments()
        val adapter = ViewPagerAdapter(supportFragmentManager, fragments, list)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        TabLayoutUtils.setupTabs(binding.tabLayout, -1f)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // setupWithViewPager ties tab clicks to page changes, so both swipes and tab taps
            // reach this callback, restyle the tabs and log the size.
            override fun onPageSelected(position: Int) {
                TabLayoutUtils.styleTabs(binding.tabLayout, -1f)
                reportTabChanged(position)
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }
        })
        firstInit = false
    }

    /**
     * Forwards each refreshFlow value to the page currently shown, and skips it while the activity
     * is stopped. The value is cast to Int; an empty list, an out-of-range index or a non-Int
     * value throws inside try, and that emission is dropped. Collection is tied to lifecycleScope,
     * so it ends when the activity is destroyed.
     */
    override fun initObserves() {
        WidgetUpdateHelper.refreshFlow.asSharedFlow().onEach {
            try {
                if (isStopped.not()) {
                    val fragment = fragments[binding.viewPager.currentItem]
                    if (fragment is WidgetLibraryFragment) {
                        fragment.addSuccess(it as Int)
                    }
                }
            } catch (t: Exception) {
            }
        }.launchIn(lifecycleScope)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras fall back to -1 (all sizes), INVALID_APPWIDGET_ID and "widget"; these
        // must be set before setViewPager because each fragment is created with them.
        size = intent?.getIntExtra("widgetSize", -1) ?: -1
        appWidgetId = intent?.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        source = intent?.getStringExtra("source") ?: "widget"
        // Non-VIP users from the widget source get SplashActivity launched on top; setup of this
        // screen continues regardless.
        if ("widget" == source && !SubscribeManager.isVip()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        // The foreground notification service is started only for the widget source and only on
        // Android 12 (API 31) and later.
        if ("widget" == source && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ForegroundNotification.startService(ShortCutApplication.instance)
        }
        binding.includeTitle.tvTitle.text = getString(R.string.my_widget_library)
        binding.includeTitle.flBack.setOnClickListener(this)
        binding.includeTitle.ivCustom.setOnClickListener(this)
        binding.includeTitle.ivCustom.setImageResource(R.drawable.icon_help)
        setViewPager()
        logSourcedEvent("library", "show", source)
        adViewModel.loadNativeAd("detailNative", binding.adContainer)
    }

    override fun getViewBinding() =
        ActivityWidgetLibraryBinding.inflate(layoutInflater)

    /**
     * super is not called: for the widget source MainActivity is opened on its widgets tab, then
     * this activity finishes in every case and the back event is logged. The back button in the
     * title bar also routes here.
     */
    override fun onBackPressed() {
        if ("widget" == source) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("select_tab", "widgets")
            startActivity(intent)
        }
        try {
            finish()
        } catch (_: Exception) {
        }
        logSourcedEvent("library", "back", source)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flBack -> onBackPressed()
            R.id.ivCustom -> GuideWidgetNavigator.launch(this, "widget_library", null)
        }
    }

    override fun onDestroy() {
        // Detaches pages and clears the adapter through binding before super.onDestroy runs.
        removeFragment()
        super.onDestroy()
    }
}
