/*
 * Shows a paged list of music-category widgets with pull-to-refresh, load-more, child-view clicks
 * and a bottom native or banner ad. initObserves starts collecting the view model's widget list
 * flow and then asks for the first page. Each emitted bean goes through setData, which appends or
 * replaces adapter rows, toggles the empty message and tells the load-more module whether more
 * pages remain. The refresh, load-more, child-click and ad-container listeners are each a
 * MusicWidgetListener holding this activity. The bottom ad loads on resume or on refresh ticks, is
 * deferred while paused through needLoadNativeBannerAd, and is skipped for VIP users.
 */
package com.lorvotec.widget.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.databinding.ActivityMusicBinding
import com.lorvotec.widget.adapter.WidgetListAdapter
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.viewmodel.CategoryWidgetsViewModel
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class MusicWidgetActivity : BaseActivity<ActivityMusicBinding>() {
    private val viewModel: CategoryWidgetsViewModel by viewModels()
    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Sent with every loadData request.
     */
    private var category = "music"
    private val adViewModel: AutoRefreshNativeBannerAdViewModel by viewModels {
        AutoRefreshNativeBannerAdViewModelFactory("bottomNativeOrBanner", null)
    }
    /**
     * Stays true until a load is started; a refresh tick while paused or an ad-container click
     * sets it again, so the next onResume reloads.
     */
    private var needLoadNativeBannerAd = true
    /**
     * Last VIP state seen by handleBottomAd, starting false, so the ad is hidden once when the
     * user turns VIP rather than on every resume.
     */
    private var vipState = false

    override fun getViewBinding(): ActivityMusicBinding = ActivityMusicBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // These views must be assigned before showLoading runs below.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV

        binding.srLayout.setOnRefreshListener(MusicWidgetListener(this))

        binding.includeTitle.flBack.setOnClickListener {
            finish()
        }

        loadingViewModel.showLoading()
        initAdapter()
        initBottomAd()

        binding.includeTitle.tvTitle.text = getString(R.string.music_payer)
    }

    private fun initAdapter() {
        binding.rvWidgetsList.setHasFixedSize(true)
        widgetsListAdapter = WidgetListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener(MusicWidgetListener(this@MusicWidgetActivity))
            loadMoreModule.isAutoLoadMore = true
            // A first page too short to fill the screen does not trigger load-more on its own.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        binding.rvWidgetsList.apply {
            layoutManager = LinearLayoutManager(this@MusicWidgetActivity)
            adapter = widgetsListAdapter
        }

        // The child-click listener fires only for views with these ids.
        widgetsListAdapter?.addChildClickViewIds(
            R.id.cvWidget1,
            R.id.cvWidget2,
            R.id.cvWidget3,
            R.id.iv_dynamic_island_banner,
            R.id.theme1,
            R.id.theme2
        )
        widgetsListAdapter?.setOnItemChildClickListener(MusicWidgetListener(this))
    }

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.itemChildClick(
            view, position, supportFragmentManager,
            this@MusicWidgetActivity, widgetsListAdapter
        )
    }

    private fun initBottomAd() {
        binding.adContainer.setOnClickCallback(MusicWidgetListener(this))
        adViewModel.timeToRefresh.observe(this) { refresh: Boolean ->
            if (refresh) {
                // While paused, only the flag is set and handleBottomAd does the load on resume.
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }

        adViewModel.adShow.observe(this) { adShow: Boolean ->
            binding.bottomBg.visibility = if (adShow) View.VISIBLE else View.INVISIBLE
            binding.tvAdLoading.isVisible = false
        }
    }

    fun onBottomAdContainerClick() {
        needLoadNativeBannerAd = true
        // Forward the click to the first ad child view that handles it
        if (binding.adContainer.childCount > 0) {
            for (index in 0 until binding.adContainer.childCount) {
                val child =
                    binding.adContainer.getChildAt(index)
                if (child != null && child.performClick()) {
                    break
                }
            }
        }
    }

    private fun loadBottomAd() {
        // For VIP users nothing loads and the flag keeps its value.
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd(binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    fun loadData(isLoadMore: Boolean) {
        // Results come back through the widgetsList flow, not a return value. The coroutine is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            viewModel.loadData(category, isLoadMore)
        }
    }

    override fun initObserves() {
        lifecycleScope.launch {
            viewModel.widgetsList.collect {
                setData(it)
            }
        }
        // The list flow keeps no value, so the first page is asked for once it is collected.
        loadData(false)
    }

    /**
     * Nullable so onDestroy can drop it; the null-safe calls then do nothing.
     */
    private var widgetsListAdapter: WidgetListAdapter? = null

    fun setData(itemDataList: WidgetListBean?) {
        // A null bean counts as a refresh with an empty list, and it also ends load-more.
        if (itemDataList?.isLoadMore == true) {
            itemDataList.list?.let { it1 -> widgetsListAdapter?.addData(it1) }
        } else {
            // An empty refresh keeps the rows already shown, so with 10 rows on screen they stay
            // and the message is hidden; the empty message appears only when the adapter has no
            // rows.
            if (itemDataList?.list.isNullOrEmpty()) {
                if (widgetsListAdapter?.data?.isNotEmpty() == true) {
                    loadingViewModel.hideMsg()
                } else {
                    loadingViewModel.showMsg()
                }
            } else {
                loadingViewModel.hideMsg()
                widgetsListAdapter?.setList(itemDataList?.list)
            }
        }

        // Runs on every branch, so the spinner and pull indicator always stop.
        loadingViewModel.hideLoading()
        binding.srLayout.isRefreshing = false
        if (itemDataList?.hasLoadMore == true) {
            widgetsListAdapter?.loadMoreModule?.loadMoreComplete()
        } else {
            widgetsListAdapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    override fun onDestroy() {
        // The adapter's rows are cleared before the reference is dropped.
        widgetsListAdapter?.setList(null)
        widgetsListAdapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        handleBottomAd()
    }

    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        // A load is needed when the flag is set or the container is empty. When the VIP state has
        // changed since the last resume instead, vipState is updated and the ad is hidden only on
        // the switch to VIP.
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            loadBottomAd()
        } else if (isVip != vipState) {
            vipState = isVip
            if (isVip) adViewModel.hideNativeAd(binding.adContainer)
        }
    }

    companion object
}
