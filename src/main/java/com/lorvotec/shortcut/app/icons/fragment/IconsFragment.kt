/*
 * Shows a paged list of icons in a RecyclerView, fetching pages through IconsViewModel and handing
 * adapter, refresh and click callbacks to listener objects that are given this fragment. initView
 * wires the adapter, binds the loading and empty views to LoadingViewModel, shows loading and
 * requests the first page. onRefresh and onLoadMore both go through loadData and differ only in
 * the isLoadMore flag. initObserves collects the view model's icon list, the VIP state flow and
 * VipAnimHelper events in lifecycleScope. A tap on an icon logs an analytics event and opens
 * IconDetailActivity with that IconBean.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lorvotec.shortcut.app.icons.activity.CustomIconsActivity
import com.lorvotec.shortcut.app.icons.activity.IconDetailActivity
import com.lorvotec.shortcut.app.icons.adapter.IconsAdapter
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.app.icons.viewmodel.IconsViewModel
import com.lorvotec.shortcut.app.vip.VipAnimHelper
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.databinding.FragmentIconsBinding
import analytics.AnalyticsLogger
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IconsFragment : BaseFragment<FragmentIconsBinding>() {

    private val viewModel by viewModels<IconsViewModel>()
    /**
     * Public so that LoadMoreCompletion can hide the loading view once a page arrives.
     */
    val loadingViewModel by viewModels<LoadingViewModel>()

    private var layoutManager: LinearLayoutManager? = null
    var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * While this stays true, onResume does not call refreshAd.
     */
    var initData = true


    /**
     * Lazy, so the adapter, its load-more module and LoadMoreCompletion all work on one instance.
     */
    val iconsAdapter by lazy {
        IconsAdapter()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIconsBinding {
        return FragmentIconsBinding.inflate(inflater, container, false)
    }

    private fun initAdapter() {
        layoutManager = LinearLayoutManager(context)
        with(binding.rvIcons) {
            adapter = iconsAdapter
            // Inside with(binding.rvIcons) a bare layoutManager would mean the RecyclerView's own
            // property, so the qualified name is needed to read the fragment's field.
            layoutManager = this@IconsFragment.layoutManager
        }
        iconsAdapter.loadMoreModule.apply {
            setOnLoadMoreListener(IconsFragmentListener(this@IconsFragment))
            isAutoLoadMore = true
            // Paging starts by itself near the list end, but not while the first page is too short
            // to fill the screen.
            isEnableLoadMoreIfNotFullPage = false
        }
        iconsAdapter.setOnItemClickListener(IconsFragmentListener(this))
    }

    fun onLoadMore() {
        loadData(true)
    }

    /**
     * Position indexes adapter.data directly; items that are not IconBean are ignored, and nothing
     * happens once the fragment has no activity.
     */
    fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity?.let { host ->
            val item = adapter.data[position]
            if (item is IconBean) {
                val bundle = Bundle()
                bundle.putString("name", item.name)
                AnalyticsLogger.logEvent("icon", "click", bundle)
                val intent = Intent(host, IconDetailActivity::class.java)
                intent.putExtra("icon", item)
                host.startActivity(intent)
            }
        }
    }

    /**
     * false asks for the first page (initial load or pull-to-refresh), true for the next page; the
     * launch is tied to lifecycleScope and is cancelled with it.
     */
    private fun loadData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            viewModel.loadData(isLoadMore)
        }
    }

    override fun initObserves() {
        lifecycleScope.launch {
            viewModel.iconList.collect(FragmentStateCollector(this@IconsFragment, 6))
        }

        // When VIP turns on, only one row is rebound: row 4 if there are more than 4 items,
        // otherwise the last row, so 10 items gives row 4 and 3 items gives row 2.
        SubscribeManager.vipStateFlow.asStateFlow().onEach {
            if (it) {
                if (iconsAdapter.data.size > 4) {
                    iconsAdapter.notifyItemChanged(4)
                } else {
                    iconsAdapter.notifyItemChanged(iconsAdapter.data.size - 1)
                }
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            VipAnimHelper.eventFlow.collect(IconsScrollCollector(this@IconsFragment))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is attached before any data is requested, and the loading views are handed
        // over before showLoading is called.
        initAdapter()
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.srLayout.setOnRefreshListener(IconsFragmentListener(this))
        loadingViewModel.showLoading()
        loadData(false)

        // 自定义图标
        binding.slCustomIcons.setOnClickListener(IconsClickListener(this, 0))

        // 点击包裹
        binding.slGo.setOnClickListener(IconsClickListener(this, 1))
    }

    fun onRefresh() {
        loadData(false)
    }

    fun handlePrimaryClick(view: View) {
        startActivity(Intent(context, CustomIconsActivity::class.java))
        AnalyticsLogger.logEvent("diy_icon", "click")
    }

    fun handleSecondaryClick(view: View) {
        startActivity(Intent(context, CustomIconsActivity::class.java))
        AnalyticsLogger.logEvent("diy_icon", "click")
    }

    private fun refreshAd() {
        iconsAdapter.notifyDataSetChanged()
    }

    /**
     * True only when load-more is Complete or End and the loading indicator is GONE; a null
     * loadingIV gives false.
     */
    fun needShowVipBanner(): Boolean {
        val eventCollected = VipAnimHelper.eventFlow
        return if (
            iconsAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete
            || iconsAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
            ) {
            loadingViewModel.loadingIV?.visibility == View.GONE
        } else false
    }

    override fun onResume() {
        super.onResume()
        // refreshAd rebinds every row of the adapter.
        if (!initData) {
            refreshAd()
        }
    }

}
