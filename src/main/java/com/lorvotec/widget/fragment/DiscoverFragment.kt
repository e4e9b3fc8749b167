/*
 * Shows a list of hot widgets in a RecyclerView with pull-to-refresh, a loading or empty state,
 * and a feed native ad placed in the second slot. initView hands the layout's loading and hint
 * views to LoadingViewModel, shows loading, starts loadData and then builds the adapter.
 * initObserves collects DiscoverViewModel.widgetsList and VipAnimHelper events for as long as the
 * fragment lifecycle lasts. setData fills the adapter, clears the loading and refresh state, and
 * sets the flag that lets refreshAd rebind visible ad rows on each resume.
 */
package com.lorvotec.widget.fragment

import loading.AdLoadingHolder
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.dynamic_island.ui.DynamicIslandActivity
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.themes.fragment.CollectingFlowCollector
import com.lorvotec.shortcut.app.vip.VipAnimHelper
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.shortcut.databinding.FragmentWidgetsListBinding
import com.lorvotec.widget.adapter.WidgetHotAdapter
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.widget.viewmodel.CategoryWidgetsViewModel
import com.lorvotec.widget.viewmodel.DiscoverViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Hilt injects this fragment; the generated base is typed by the list binding that getViewBinding
 * inflates without attaching it to the container.
 */
@AndroidEntryPoint
class DiscoverFragment : Hilt_DiscoverFragment<FragmentWidgetsListBinding>() {

    companion object {
        /**
         * Lives in the companion, so every instance in the process shares one flow; it has no
         * replay or buffer, so a value emitted while nothing collects is dropped.
         */
        val _selectTab = MutableSharedFlow<Int>()
    }

    private val viewModel: DiscoverViewModel by viewModels()

    private val widgetListViewModel: CategoryWidgetsViewModel by viewModels()

    private val loadingViewModel: LoadingViewModel by viewModels()

    /**
     * Scoped to the activity, so the feed ad cached under "Discover" outlives this view until
     * onDestroyView removes it.
     */
    private val nativeAdFeedViewModel: NativeAdFeedViewModel by activityViewModels()

    /**
     * Set only by setData; until then refreshAd returns at once, so an onResume before the first
     * result does nothing.
     */
    private var initialized = false

    /**
     * Stays null until initAdapter runs; every use goes through safe calls, so earlier calls do
     * nothing.
     */
    var widgetHotAdapter: WidgetHotAdapter? = null
    /**
     * Assigned only when the host is MainActivity; otherwise it stays null.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null

    override fun getSource(): String = "home"

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWidgetsListBinding.inflate(inflater, container, false)


    override fun gemsUnlock() {}

    override fun initObserves() {
        // Each collect suspends for the life of the scope, so the two flows need separate
        // coroutines; a single launch would never reach the second collect.
        lifecycleScope.launch {
            viewModel.widgetsList.collect(CollectingFlowCollector(this@DiscoverFragment, 7))
        }
        lifecycleScope.launch {
            VipAnimHelper.readonlyEvents.collect(DiscoverScrollResetCollector(this@DiscoverFragment))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These views must be assigned before showLoading, because the loading calls act on them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.srLayout.setOnRefreshListener(DiscoverListener(this))
        loadingViewModel.showLoading()
        loadData()
        initAdapter()
    }

    private fun initAdapter() {
        binding.rvWidgetsList.setHasFixedSize(true)
        widgetHotAdapter = WidgetHotAdapter(widgetListViewModel, this, nativeAdFeedViewModel)
        binding.rvWidgetsList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = widgetHotAdapter
        }
        widgetHotAdapter?.addChildClickViewIds(R.id.tvMore, R.id.iv_dynamic_island_banner)
        widgetHotAdapter?.setOnItemChildClickListener(DiscoverListener(this))
        // The VIP banner belongs to MainActivity, so other hosts get no scroll handling; the
        // banner view is looked up once, when the listener is created.
        if (activity is MainActivity) {
            binding.rvWidgetsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                val rlVipBanner = (activity as MainActivity).binding.rlVipBanner

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The banner only toggles after loading has finished.
                    if (needShowVipBanner()) {
                        // A positive dy hides the banner and zero or negative dy shows it;
                        // checking VipAnimHelper.visible keeps the animation from restarting on
                        // every scroll frame.
                        if (dy > 0 && VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, false)
                        } else if (dy <= 0 && !VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, true)
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Ad rows are checked only after scrolling stops, not on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.layoutManager?.let { rvLM ->
                            if (rvLM is LinearLayoutManager) {
                                var firstPos = rvLM.findFirstVisibleItemPosition()
                                // The +1 makes endPos exclusive: with rows 3 to 6 visible, the
                                // loop visits 3, 4, 5 and 6. With nothing visible both finders
                                // return -1, so the loop runs once for -1.
                                val endPos = rvLM.findLastVisibleItemPosition() + 1
                                while (firstPos < endPos) {
                                    // A failing lookup, such as get(-1) or a position past the
                                    // data, is swallowed, and the loop moves on.
                                    runCatching {
                                        // -100 items hold an ad container; rebind those whose ad view is hidden
                                        if (-100 == widgetHotAdapter?.data?.get(firstPos)?.viewType) {
                                            // getViewByPosition gives null for a row that is not
                                            // bound, and null is not GONE, so such rows are
                                            // skipped.
                                            if (View.GONE == widgetHotAdapter?.getViewByPosition(firstPos, R.id.adContainer)?.visibility) {
                                                widgetHotAdapter?.notifyItemChanged(firstPos)
                                            }
                                        }
                                    }
                                    firstPos += 1
                                }
                            }
                        }
                    }
                }
            }.also {
                scrollListener = it
            })
        }
    }

    fun handleItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_dynamic_island_banner) {
            // When an ad is ready, a full-screen loading dialog opens instead of the island
            // screen; what follows is left to AdLoadingShowListener.
            if (AdLoadingHolder.isAdReady()) {
                val activity = requireActivity()
                // If the dialog is already showing, a repeated tap does nothing.
                if (!AdLoadingHolder.isDialogShowing()) {
                    val binding = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                    val builder = DialogBuilder(activity)
                    builder.setContentView(binding.root)
                    // The dialog cannot be dismissed by back or by an outside touch, and it is
                    // sized to the full screen.
                    builder.cancelable = false
                    builder.canceledOnTouchOutside = false
                    builder.style = R.style.Dialog
                    builder.width = SystemUtils.screenWidth
                    builder.height = SystemUtils.getScreenHeight()
                    AdLoadingHolder.dialog = builder.create().apply {
                        setOnShowListener(
                            AdLoadingShowListener(
                                binding,
                                activity,
                                this@DiscoverFragment,
                                3
                            )
                        )
                    }
                    AdLoadingHolder.dialog?.show()
                }
            } else {
                // With no ad ready, the click is logged and the island screen opens directly;
                // activity?.let skips this if the fragment is detached.
                AnalyticsLogger.logSimpleEvent("Island", "entry_click")
                activity?.let { DynamicIslandActivity.show(it) }
            }
        } else {
            // Every other registered child view, such as tvMore, goes to moreClick with its
            // adapter position.
            viewModel.moreClick(baseQuickAdapter, position)
        }
    }

    fun needShowVipBanner(): Boolean {
        // A null loadingIV gives null, which is not GONE, so the result is false.
        return loadingViewModel.loadingIV?.visibility == View.GONE
    }

    fun loadData() {
        lifecycleScope.launch {
            viewModel.loadData()
        }
    }

    fun setData(data: WidgetHotBean?) {
        // This is set even for null or empty data, so refreshAd works after any result.
        initialized = true
        // An empty result keeps what is shown: with 10 items already listed, the hint is hidden
        // and the items stay; the empty hint appears only when the adapter holds nothing.
        if (data?.list.isNullOrEmpty()) {
            val contentIsEmpty = widgetHotAdapter?.data.isNullOrEmpty()
            if (contentIsEmpty.not()) loadingViewModel.hideMsg() else loadingViewModel.showMsg()
        } else {
            loadingViewModel.hideMsg()
            widgetHotAdapter?.setList(viewModel.getWidgetHotList(data?.list).apply {
                // The ad is added only if the built list has no -300 item yet, so the same list
                // never gets a second ad.
                if (indexOfFirst { it.viewType == -300 } < 0) insertFeedNativeAd(this)
            })
        }
        // Both the first-load indicator and the pull-to-refresh spinner end here, whatever the
        // result.
        loadingViewModel.hideLoading()
        binding.srLayout.isRefreshing = false
    }

    // -300 is the view type of the feed native ad item
    private fun insertFeedNativeAd(list: ArrayList<WidgetHot>) {
        // A cached ad is used at once, placed after the first item, or first if the list is empty;
        // the return skips preloading.
        nativeAdFeedViewModel.getFeedNativeAd("Discover")?.let {
            if (list.isNotEmpty())
                list.add(1, WidgetHot(null, -300).apply { nativeAd = it })
            else
                list.add(WidgetHot(null, -300).apply { nativeAd = it })
            return
        }
        nativeAdFeedViewModel.preCacheNativeAd {
            // The callback may arrive after the list has changed, so it stops if position 1
            // already holds an ad.
            if (widgetHotAdapter?.getItemOrNull(1)?.viewType == -300) return@preCacheNativeAd
            if (isAdded) {
                nativeAdFeedViewModel.getNativeAd()?.let {
                    // Caching the ad lets the next setData insert it straight away.
                    nativeAdFeedViewModel.putFeedNativeAd("Discover", it)
                    // The ad is inserted now only when the fragment is resumed and has more than 2
                    // items; otherwise the insert waits for resume.
                    if (isResumed && widgetHotAdapter?.itemCount ?: 0 > 2) {
                        widgetHotAdapter?.addData(1, WidgetHot(null, -300).apply { nativeAd = it })
                    } else {
                        lifecycleScope.launchWhenResumed {
                            // Both checks run again, since the list may have changed while
                            // waiting.
                            if (widgetHotAdapter?.getItemOrNull(1)?.viewType == -300) return@launchWhenResumed
                            if (widgetHotAdapter?.itemCount ?: 0 > 2) {
                                widgetHotAdapter?.addData(1, WidgetHot(null, -300).apply { nativeAd = it })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the cached ad means a recreated view fetches its own.
        nativeAdFeedViewModel.removeFeedNativeAd("Discover")
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        refreshAd()
    }

    fun refreshAd() {
        if (!initialized) return
        binding.rvWidgetsList.layoutManager?.let { rvLM ->
            if (rvLM is LinearLayoutManager) {
                var firstPos = rvLM.findFirstVisibleItemPosition()
                val endPos = rvLM.findLastVisibleItemPosition() + 1
                while (firstPos < endPos) {
                    runCatching {
                        // Unlike the scroll listener, this rebinds every visible -100 row, whether
                        // or not its ad view is hidden.
                        if (-100 == widgetHotAdapter?.data?.get(firstPos)?.viewType) {
                            widgetHotAdapter?.notifyItemChanged(firstPos)
                        }
                    }
                    firstPos += 1
                }
            }
        }
    }

    fun subscribeStateChange(isSubscribeState: Boolean) {
        // The change is passed on only while the fragment is added to an activity that is not
        // finishing.
        if (activity?.isFinishing != true && !isDetached && isAdded) {
            viewModel.subscribeStateChange(isSubscribeState, widgetHotAdapter)
        }
    }

}
