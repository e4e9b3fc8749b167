/*
 * Shows a paged list of widget groups for one category, taken from the fragment arguments.
 * initView wires the loading and empty views into LoadingViewModel, shows loading, asks for the
 * first page and sets up the adapter. Results arrive through the view model's widgetsList flow
 * into setData, which appends or replaces rows and updates the load-more state. A native ad row
 * with viewType -300 is placed at position 1 and cached per category in the activity-scoped
 * NativeAdFeedViewModel. When the host is MainActivity, scrolling hides or shows that activity's
 * VIP banner.
 */
package com.lorvotec.widget.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.vip.VipAnimHelper
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.shortcut.databinding.FragmentCategoryWidgetsBinding
import com.lorvotec.widget.adapter.WidgetListAdapter
import com.lorvotec.widget.model.WidgetGroup
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.viewmodel.CategoryWidgetsViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class CategoryWidgetsFragment : Hilt_CategoryWidgetsFragment<FragmentCategoryWidgetsBinding>() {

    /**
     * Set true by the first setData call, and refreshAd does nothing until then.
     */
    private var initialized = false
    private var category: String? = null

    private val viewModel: CategoryWidgetsViewModel by viewModels()
    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Scoped to the activity, so cached feed ads are shared with other fragments of the same
     * activity.
     */
    private val nativeAdFeedViewModel: NativeAdFeedViewModel by activityViewModels()

    private val widgetsListAdapter: WidgetListAdapter by lazy {
        WidgetListAdapter(model = nativeAdFeedViewModel)
    }

    private var addedFeedNativeAd = false

    /**
     * Stays null unless the host activity is MainActivity.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null

    private fun initAdapter() {
        binding.rvWidgetsList.setHasFixedSize(true)
        // Each registration creates its own CategoryWidgetsListener bound to this fragment, and
        // the same applies to the child-click and refresh listeners.
        widgetsListAdapter.loadMoreModule.setOnLoadMoreListener(CategoryWidgetsListener(this))
        widgetsListAdapter.loadMoreModule.isAutoLoadMore = true
        // Load more does not fire when the first page does not fill the screen.
        widgetsListAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.rvWidgetsList.apply {
            layoutManager = LinearLayoutManager(this@CategoryWidgetsFragment.context)
            adapter = widgetsListAdapter
        }
        widgetsListAdapter.addChildClickViewIds(
            R.id.cvWidget1,
            R.id.cvWidget2,
            R.id.cvWidget3,
            R.id.iv_dynamic_island_banner,
            R.id.theme1,
            R.id.theme2
        )
        widgetsListAdapter.setOnItemChildClickListener(CategoryWidgetsListener(this))
        if (activity is MainActivity) {
            scrollListener = object : RecyclerView.OnScrollListener() {

                // The banner view is looked up once, when the listener is created.
                val rlVipBanner = (activity as MainActivity).binding.rlVipBanner

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling down (dy > 0) hides the banner and scrolling up or stopping shows
                    // it. The VipAnimHelper.visible check means each change of direction starts at
                    // most one animation.
                    if (needShowVipBanner()) {
                        if (dy > 0 && VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, false)
                        } else if (dy <= 0 && !VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, true)
                        }
                    }
                }
            }
            binding.rvWidgetsList.addOnScrollListener(scrollListener!!)
        }
    }

    companion object {
        private const val WIDGET_CATEGORY = "widget_category"
    }

    /**
     * Just Add Once!
     */
    private fun insertFeedNativeAd(list: MutableList<WidgetGroup>?) {
        // Null means there is nothing to insert into, and the cache is not touched.
        if (list == null) return

        val feedNativeAd = nativeAdFeedViewModel.getFeedNativeAd(category)
        if (feedNativeAd != null) {
            // With a cached ad, [A, B, C] becomes [A, ad, B, C] and an empty list becomes [ad].
            // The list is changed in place before setData hands it to the adapter.
            if (list.isNotEmpty()) {
                list.add(1, WidgetGroup(-300, "-300").also { it.nativeAd = feedNativeAd })
            } else {
                list.add(WidgetGroup(-300, "-300").also { it.nativeAd = feedNativeAd })
            }
            return
        }
        // When no ad is cached, one is requested and inserted later in the callback. The callback
        // skips if position 1 already holds an ad row or the fragment is detached. It also stores
        // the ad under this category, so later refreshes reuse it.
        nativeAdFeedViewModel.preCacheNativeAd {
            val pairItem = widgetsListAdapter.getItemOrNull(1)
            if (pairItem != null && -300 == pairItem.viewType) return@preCacheNativeAd
            if (isAdded) {
                val nativeAd2 = nativeAdFeedViewModel.getNativeAd()
                if (nativeAd2 != null) {
                    nativeAdFeedViewModel.putFeedNativeAd(category, nativeAd2)
                    // The ad is inserted at once only when the fragment is resumed and the list
                    // has more than two rows. Otherwise the insert waits for resume and checks
                    // position 1 again, so no second ad row is added.
                    if (isResumed && widgetsListAdapter.itemCount > 2) {
                        widgetsListAdapter.addData(
                            1,
                            WidgetGroup(-300, "-300").also { it.nativeAd = nativeAd2 }
                        )
                    } else {
                        lifecycleScope.launchWhenResumed {
                            val pairItem1 = widgetsListAdapter.getItemOrNull(1)
                            if (pairItem1 != null && -300 == pairItem1.viewType) return@launchWhenResumed
                            if (widgetsListAdapter.itemCount > 2) {
                                widgetsListAdapter.addData(
                                    1,
                                    WidgetGroup(-300, "-300")
                                        .also { it.nativeAd = nativeAd2 }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity?.let {
            viewModel.itemChildClick(view, position, childFragmentManager, it, widgetsListAdapter)
        }
    }

    /**
     * Nothing is returned here; the page arrives later through viewModel.widgetsList. A null
     * category means nothing is loaded.
     */
    fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            if (category != null) viewModel.loadData(category!!, isLoadMore)
        }
    }

    /**
     * A load-more result appends its rows. A refresh replaces the list, and an empty refresh shows
     * the empty message only when the adapter holds no rows at all.
     */
    fun setData(bean: WidgetListBean?) {
        initialized = true
        if (bean?.isLoadMore == true) {
            bean.list?.let { widgetsListAdapter.addData(it) }
        } else {
            if (bean?.list.isNullOrEmpty()) {
                if (widgetsListAdapter.data.isEmpty()) {
                    loadingViewModel.showMsg()
                } else {
                    loadingViewModel.hideMsg()
                }
            } else {
                loadingViewModel.hideMsg()
                insertFeedNativeAd(bean?.list)
                widgetsListAdapter.setList(bean?.list)
            }
        }
        // Every result ends the loading state and the swipe spinner. hasLoadMore then chooses
        // between "more pages available" and "no more pages".
        loadingViewModel.hideLoading()
        binding.srLayout.isRefreshing = false
        if (bean?.hasLoadMore == true) widgetsListAdapter.loadMoreModule.loadMoreComplete()
        else widgetsListAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun initObserves() {
        lifecycleScope.launch {
            viewModel.widgetsList.collect {
                setData(it)
            }
        }

        lifecycleScope.launch {
            // Each VIP helper event scrolls back to the top, but only while the banner may be
            // shown.
            VipAnimHelper.readonlyEvents.collect {
                if (needShowVipBanner()) {
                    binding.rvWidgetsList.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * True only when load more is idle (Complete or End) and the loading indicator is gone. This
     * keeps banner changes from competing with loading.
     */
    fun needShowVipBanner(): Boolean {
        return (widgetsListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete
                || widgetsListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End)
                && loadingViewModel.loadingIV?.isGone == true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to "equipment_panel" when no category argument was given.
        category = arguments?.getString(WIDGET_CATEGORY) ?: "equipment_panel"
        loadingViewModel.apply {
            loadingIV = binding.loadingLayout.loadingIV
            hintIV = binding.emptyLayout.hintIV
            hintTitleTV = binding.emptyLayout.hintTitleTV
        }
        binding.srLayout.setOnRefreshListener(CategoryWidgetsListener(this))
        loadingViewModel.showLoading()
        loadData(isLoadMore = false)
        initAdapter()
    }

    override fun onDestroyView() {
        // Drops this category's cached ad so a recreated view requests a fresh one, and empties
        // the adapter.
        nativeAdFeedViewModel.removeFeedNativeAd(category)
        widgetsListAdapter.setList(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshAd()
    }

    /**
     * Rebinds visible rows whose viewType is -100 or -300. For example, with first visible 2 and
     * last visible 5, rows 2 to 5 are checked. When nothing is visible both positions are -1, and
     * getOrNull returns null for -1.
     */
    fun refreshAd() {
        if (!initialized) return
        binding.rvWidgetsList.layoutManager?.run {
            if (this is LinearLayoutManager) {
                for (i in findFirstVisibleItemPosition() until findLastVisibleItemPosition() + 1) {
                    runCatching {
                        val data = widgetsListAdapter.data.getOrNull(i)
                        // The row must be non-null and have viewType -100 or -300, so other rows
                        // are left as they are.
                        if (data != null && -100 == (data as WidgetGroup?)?.viewType || data != null && -300 == (data as WidgetGroup?)?.viewType)
                            widgetsListAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentCategoryWidgetsBinding.inflate(inflater, container, false)
}
