/*
 * Hosts five theme-list pages in a `ViewPager` linked to a `TabLayout`, with an optional
 * promotional banner above them. The banner is switched on by a remote-config value read once,
 * when the fragment is constructed. The same tab order (New, Aesthetic, Anime, K-pop, Neon)
 * appears in four places: the titles and page factories in `initView`, the analytics names in
 * `reportTabClick`, and the name-to-index map in `selectPage`. Any change to the tabs has to be
 * made in all four places. While the fragment is resumed, the banner loops through its items, and
 * banner clicks are collected in the view's lifecycle scope.
 */
package com.lorvotec.shortcut.app.themes.fragment

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import background.BannerItem
import com.google.android.material.tabs.TabLayout
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.TabLayoutUtils
import com.lorvotec.shortcut.common.widget.ViewPagerStateAdapter
import com.lorvotec.shortcut.databinding.FragmentThemesBinding
import com.lorvotec.widget.BannerAdapter
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class ThemesFragment :
    BaseFragment<FragmentThemesBinding>() {

    /**
     * Only the exact string "1" turns the banner on. A value that is not a number makes `toInt`
     * throw while the fragment is being built.
     */
    private val isShowBanner =
        RemoteConfigRepository.getString2("three_widget_banner", "0").toInt() == 1

    private val bannerAdapter by lazy {
        BannerAdapter()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemesBinding {
        return FragmentThemesBinding.inflate(inflater, container, false)
    }

    internal fun reportTabClick(tab: TabLayout.Tab) {
        val params = Bundle()
        // Positions 0 to 3 get their own names and any other position is logged as "Neon", so a
        // sixth tab would be reported under that name.
        val name = when (tab.position) {
            0 -> "New"
            1 -> "Aesthetic"
            2 -> "Anime"
            3 -> "K-pop"
            else -> "Neon"
        }
        params.putString("name", name)
        AnalyticsLogger.logEvent("theme_tab", "click", params)
    }

    /**
     * Only the first tab gets the hot icon, drawn to the right of its text. The `isDefault` flag
     * does not affect the result.
     */
    private fun setNewTab(index: Int, textView: TextView, isDefault: Boolean) {
        if (index == 0) {
            val resource = textView.context.resources
            val drawable = resource.getDrawable(R.drawable.ic_hot)
            // `setCompoundDrawables` draws using the drawable's own bounds, so the size must be
            // set first: 13 by 16 dp, converted to pixels.
            drawable.setBounds(
                0,
                0,
                SystemUtils.dipToPixels(13),
                SystemUtils.dipToPixels(16)
            )
            textView.compoundDrawablePadding = SystemUtils.dipToPixels(3)
            textView.setCompoundDrawables(null, null, drawable, null)
        }
    }

    override fun initObserves() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The tabs are styled again on every page change, and the callback adds the hot
                // icon back to tab 0 each time.
                TabLayoutUtils.styleHomeTabs(binding.tabLayout, { index, textView, isDefault ->
                    setNewTab(index, textView, isDefault)
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.tabLayout.addOnTabSelectedListener(ThemeTabSelectedListener(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These titles are paired with the page factories below by position, so both lists must
        // stay in the same order.
        val tabs = listOf(
            getString(R.string.theme_tab_new),
            getString(R.string.theme_tab_aesthetic),
            getString(R.string.theme_tab_anime),
            getString(R.string.theme_tab_kpop),
            getString(R.string.theme_tab_neon)
        )
        binding.viewPager.adapter = ViewPagerStateAdapter(
            childFragmentManager, arrayOf(
                { ThemeListFragmentFactory.create("New") },
                { ThemeListFragmentFactory.create("Aesthetic") },
                { ThemeListFragmentFactory.create("Anime") },
                { ThemeListFragmentFactory.create("K-pop") },
                { ThemeListFragmentFactory.create("Neon") },
            ), tabs
        )
        // Builds the tabs from the pager's adapter, so the tabs must be set up before
        // `setupHomeTabs` can style them.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        TabLayoutUtils.setupHomeTabs(binding.tabLayout, { index, textView, isDefault ->
            setNewTab(index, textView, isDefault)
        })
        if (isShowBanner) {
            binding.bannerView
                .setAdapter(bannerAdapter)
                .setLifecycleRegistry(lifecycle)
                .create(
                    listOf(
                        BannerItem(
                            R.string.iPhone_dynamic_island,
                            R.string.android_iphone_island,
                            R.drawable.img_island,
                            "#FFE197CB".toColorInt(),
                            "#FFD176A7".toColorInt(),
                        ),
                        BannerItem(
                            R.string.apple_ipod,
                            R.string.android_ipod_player,
                            R.drawable.img_ipod,
                            "#FF958473".toColorInt(),
                            "#FF887257".toColorInt(),
                        ),
                        BannerItem(
                            R.string.app_launcher_new,
                            R.string.launcher_app_easy,
                            R.drawable.img_launcher,
                            "#FF3A9DD2".toColorInt(),
                            "#FF379CD0".toColorInt()
                        )
                    )
                )
            // Collection is tied to the view's lifecycleScope and is cancelled when the
            // fragment's view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // The `this` passed first is the coroutine scope of this `launch`, not the
                // fragment. The fragment is passed as the second argument.
                bannerAdapter.click.collect(ThemeDownloadPreviewCollector(this, this@ThemesFragment, 2))
            }
        } else {
            // With the banner off, it is hidden and takes up no layout space. The pause and resume
            // hooks skip it because they check the same flag.
            binding.bannerView.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        if (isShowBanner) {
            // Stops the automatic looping while the fragment is not visible.
            binding.bannerView.stopLoop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isShowBanner) {
            binding.bannerView.startLoop()
            // Every resume starts the banner again from the first item, without animation.
            binding.bannerView.setCurrentItem(0, false)
        }
    }

    fun selectPage(tabName: String) {
        // Maps a tab name to its page index; for example, "Anime" gives 2. An unknown name gives
        // -1 and is ignored.
        val index = when (tabName) {
            "New" -> 0
            "Neon" -> 4
            "Anime" -> 2
            "K-pop" -> 3
            "Aesthetic" -> 1
            else -> -1
        }
        if (index != -1) {
            // `runCatching` only covers the synchronous `binding` access and the `post` call. An
            // exception thrown later inside the posted block is not caught.
            runCatching {
                // Posting delays the page change until the pager's queued work has run, so the
                // selection can be made before the pager has finished setting up.
                binding.viewPager.post {
                    binding.viewPager.currentItem = index
                }
            }
        }
    }
}
