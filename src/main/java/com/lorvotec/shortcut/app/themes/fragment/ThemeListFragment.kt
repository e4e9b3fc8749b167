/*
 * Shows the themes of one category, read from the fragment arguments, as a two-column grid that
 * ThemesViewModel fills page by page through its themeList flow into setData. setNewData rebuilds
 * the rows from the theme entries and adds extra rows at fixed places: a product item, a
 * NativeAdItem and a feed native ad cached per category in the activity-scoped
 * NativeAdFeedViewModel. A click on a theme first shows an ad-loading dialog when an ad is ready
 * and the remote switch is "0". Otherwise it goes straight to startPreviewActivity, which
 * publishes the theme-only list through PreviewViewModel and opens one of three preview routes.
 * When the host is MainActivity, a scroll listener hides or shows its VIP banner, but only once
 * loading has finished.
 */
package com.lorvotec.shortcut.app.themes.fragment

import loading.AdLoadingHolder
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.fragment.ThemePreviewFragment
import com.lorvotec.shortcut.app.themes.activity.PreviewActivityOne
import com.lorvotec.shortcut.app.themes.adapter.ThemesAdapter
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.app.themes.product.ProductItem
import com.lorvotec.shortcut.app.themes.product.ProductItemHelper
import com.lorvotec.shortcut.app.themes.viewmodel.ThemesViewModel
import com.lorvotec.shortcut.app.vip.VipAnimHelper
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.shortcut.databinding.FragmentThemeListBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.nativead.NativeAdBean
import app.nativead.NativeAdItem
import widgetheme.icon.wallpaper.widgetsart.R

class ThemeListFragment : BaseFragment<FragmentThemeListBinding>() {
    companion object {
        /**
         * Argument key for the category; startPreviewActivity also passes the category on to the
         * preview screens under this key.
         */
        const val THEME_CATEGORY = "theme_category"
    }

    private val viewModel: ThemesViewModel by viewModels()
    private val loadingViewModel: LoadingViewModel by viewModels()
    /**
     * Scoped to the activity, so the feed native ad kept per category is shared with other
     * fragments of the same activity.
     */
    private val nativeAdFeedViewModel: NativeAdFeedViewModel by activityViewModels()
    private var category: String? = null
    /**
     * Stays true until the first setData call, so onResume redraws the rows only after data has
     * arrived.
     */
    private var initData = true
    /**
     * Set only when the host activity is MainActivity; it is internal so that code outside this
     * class can reach it.
     */
    internal var scrollListener: RecyclerView.OnScrollListener? = null
    internal val themesAdapter: ThemesAdapter by lazy {
        ThemesAdapter(nativeAdFeedViewModel)
    }

    /**
     * Time of the last accepted item click, used by itemClick to drop repeated clicks.
     */
    private var lastClickTime: Long = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeListBinding {
        // The view is inflated without the container, so it gets no parent layout params at this
        // point.
        return FragmentThemeListBinding.inflate(layoutInflater)
    }

    override fun initObserves() {
        lifecycleScope.launch {
            viewModel.themeList.collect {
                setData(it)
            }
        }

        // Every VIP state value leads to a rebuild. When it turns true on the New category, row 4
        // is refreshed first, or the last row when the list has 4 or fewer entries (index -1 when
        // it is empty).
        SubscribeManager.vipStateFlow.onEach {
            if (it && isNew()) {
                if (themesAdapter.data.size > 4) {
                    themesAdapter.notifyItemChanged(4)
                } else {
                    themesAdapter.notifyItemChanged(themesAdapter.data.size - 1)
                }
            }
            // Rebuilds from the current rows; setNewData keeps only the themes and inserts the
            // extra rows again.
            setNewData(list = themesAdapter.data)

        }.launchIn(lifecycleScope)


        lifecycleScope.launch {
            PreviewViewModel._blockTheme.collect(ThemeListCollector(this@ThemeListFragment, 1))
        }
        lifecycleScope.launch {
            VipAnimHelper.readonlyEvents.collect(ScrollListenerRemover(this@ThemeListFragment))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Ad rows span both columns and themes take one. Positions at or past the data size, such
        // as the load-more footer, also span both. For example, four themes followed by a
        // NativeAdItem give two rows of two cards and then one full-width ad.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                if (i >= themesAdapter.data.size) return 2
                return when (themesAdapter.data[i]) {
                    is NativeAdItem -> 2
                    is NativeAdBean -> 2
                    else -> 1
                }
            }

        }
        themesAdapter.apply {
            // Auto load-more stays off while the first page does not fill the screen.
            loadMoreModule.setOnLoadMoreListener(ThemeListListener(this@ThemeListFragment))
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        binding.rvThemes.apply {
            setHasFixedSize(true)
            adapter = themesAdapter
            layoutManager = gridLayoutManager
        }

        themesAdapter.setOnItemClickListener(ThemeListListener(this))

        (activity as? MainActivity)?.let {
            // Only acts when needShowVipBanner is true: scrolling with dy > 0 hides the banner and
            // dy <= 0 shows it. Checking VipAnimHelper.visible first means an animation starts
            // only when the state actually changes, not on every scroll event.
            val listener = object : RecyclerView.OnScrollListener() {
                val rlVipBanner: RelativeLayout = it.binding.rlVipBanner
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (needShowVipBanner()) {
                        if (dy > 0 && VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, false)
                        } else if (dy <= 0 && !VipAnimHelper.visible) {
                            VipAnimHelper.setVisibleAnimated(rlVipBanner, true)
                        }
                    }
                }
            }
            scrollListener = listener
            binding.rvThemes.addOnScrollListener(listener)
        }
    }

    /**
     * True only when load-more is Complete or End and the loading image is GONE. It is false while
     * loadingIV is still null, which is the case before onViewCreated registers it.
     */
    fun needShowVipBanner(): Boolean {
        if (themesAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete || themesAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
            val loadingIV = loadingViewModel.loadingIV
            if (loadingIV != null && loadingIV.visibility == View.GONE) {
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        // Releases the feed ad cached for this category before the view goes away.
        nativeAdFeedViewModel.removeFeedNativeAd(category)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes redraw every row so that the ad rows are bound again.
        if (!initData) {
            refreshAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category is read here, so a loadData call made before this point does nothing.
        category = arguments?.getString(THEME_CATEGORY)
        // The loading and empty-state views are handed to LoadingViewModel before showLoading,
        // which relies on them.
        loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
        loadingViewModel.hintIV = binding.emptyLayout.hintIV
        loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV
        binding.srLayout.setOnRefreshListener(ThemeListListener(this))
        loadingViewModel.showLoading()
        loadData(false)
    }

    fun loadInitialData() {
        loadData(false)
    }

    fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity?.let { itemClick(adapter, position, it) }
    }

    fun onRetryClick() {
        loadData(true)
    }

    private fun refreshAd() {
        themesAdapter.notifyDataSetChanged()
    }

    /**
     * Load-more pages are appended as they are. A first page with items replaces the list. An
     * empty or null first page keeps the rows that are already shown and shows the empty message
     * only when there are none. After that, the refresh and loading indicators are cleared, and
     * the load-more state becomes Complete when hasLoadMore is true and End otherwise.
     */
    internal fun setData(bean: ThemeBean?) {
        initData = false
        if (bean != null && bean.isLoadMore) {
            // Appended rows get no product or ad rows inserted.
            bean.list?.let { themesAdapter.addData(it) }
        } else {
            if (!bean?.list.isNullOrEmpty()) {
                loadingViewModel.hideMsg()
                setNewData(bean)
            } else {
                if (themesAdapter.data.isNotEmpty()) {
                    loadingViewModel.hideMsg()
                } else {
                    loadingViewModel.showMsg()
                }
            }
        }
        binding.srLayout.isRefreshing = false
        loadingViewModel.hideLoading()
        if (bean != null && bean.hasLoadMore) {
            themesAdapter.loadMoreModule.loadMoreComplete()
        } else {
            themesAdapter.loadMoreModule.loadMoreEnd()
        }
        activity?.let { context ->
            var activeNetworkInfo: NetworkInfo? = null
            // Any exception during the lookup leaves the info null, and the case is then treated
            // as offline.
            try {
                activeNetworkInfo =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            } catch (e: Exception) {

            }
            // Without a connection load-more stays enabled so a retry is possible
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // A null bean disables load-more here.
                themesAdapter.loadMoreModule.isEnableLoadMore = bean?.hasLoadMore ?: false
            } else {
                themesAdapter.loadMoreModule.isEnableLoadMore = true
            }
        }
    }

    private fun itemClick(adapter: BaseQuickAdapter<*, *>, position: Int, it: FragmentActivity) {
        val currentTime = System.currentTimeMillis()
        // Clicks closer than 1000 ms to the last accepted one are dropped. With the last accepted
        // click at 5000 ms, a click at 5800 is ignored and one at 6000 is accepted.
        if (currentTime - lastClickTime < 1000) {
            return
        }
        lastClickTime = currentTime
        val item = adapter.data[position]
        if (item is ProductItem) {
            var productName = item.name
            try {
                // Spaces become underscores, so "Foo Bar" turns into "Foo_Bar". The result is used
                // both as the stored key and as the event name.
                productName = productName.replace(" ", "_")
            } catch (e: Exception) {
            }
            MmkvStore.putBoolean(productName, true)
            AnalyticsLogger.logSimpleEvent(productName, "click")
            SystemUtils.openPlayStore(
                it,
                "https://play.google.com/store/apps/details?id=" + item.packageName + "&referrer=utm_source=" + item.referrer
            )
            // Rebuilds the rows after the click so that the product row is decided again by
            // setNewData.
            setNewData(list = themesAdapter.data)
            return
        }
        // While an ad-loading dialog is showing, every click is ignored. Rows that are not themes,
        // such as ad rows, do nothing.
        if (AdLoadingHolder.isDialogShowing()) return
        if (item !is Theme) return
        val currentActivity = activity ?: return
        // With the switch at its default "0" and an ad ready, the preview opens from
        // AdLoadingShowListener once the dialog is shown. It receives everything
        // startPreviewActivity needs.
        if (RemoteConfigRepository.getString2("theme_previewpop_switch", "0") == "0" && AdLoadingHolder.isAdReady()) {
            if (AdLoadingHolder.isDialogShowing()) return
            val dialogView = DialogAdLoadingBinding.inflate(LayoutInflater.from(currentActivity))
            // A full-screen dialog that cannot be cancelled. It is stored in AdLoadingHolder so
            // that isDialogShowing blocks further clicks.
            AdLoadingHolder.dialog = DialogBuilder(currentActivity).apply {
                contentView = dialogView.root
                canceledOnTouchOutside = false
                cancelable = false
                style = R.style.Dialog
                width = SystemUtils.screenWidth
                height = SystemUtils.getScreenHeight()
            }.create().apply {
                setOnShowListener(
                    AdLoadingShowListener(
                        dialogView,
                        currentActivity,
                        this@ThemeListFragment,
                        item,
                        adapter,
                        position,
                        it
                    )
                )
            }
            AdLoadingHolder.dialog?.show()
        } else {
            startPreviewActivity(item, adapter, position, it)
        }
    }


    /**
     * Does nothing while the category is null.
     */
    private fun loadData(isLoadMore: Boolean) {
        category?.let {
            lifecycleScope.launch {
                viewModel.loadData(isLoadMore, it)
            }
        }
    }

    fun startPreviewActivity(
        item: Theme,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        it: FragmentActivity
    ) {
        val bundle = Bundle()
        bundle.putString("name", item.name)
        AnalyticsLogger.logEvent("theme", "click", bundle)
        var pos = position
        val list = mutableListOf<Theme>()
        // pos becomes the 1-based position of the clicked theme among themes only. For rows [T0,
        // T1, T2, Product, NativeAdItem, T3], a click on T3 at adapter position 5 gives pos = 4.
        // If the item is not found, pos stays the adapter position.
        adapter.data.forEach { if (it is Theme) list.add(it).also { _ -> if (it == item) pos = list.size } }
        // Publishes the theme-only list and the current load-more enable flag so that the preview
        // screens can page through the same themes.
        lifecycleScope.launch {
            PreviewViewModel._themeBean.emit(
                ThemeBean(
                    false,
                    themesAdapter.loadMoreModule.isEnableLoadMore,
                    list
                )
            )
        }
        // VIP users go to ThemeDetailActivity with the theme emitted first. Otherwise, switch "0"
        // opens PreviewActivityOne, and any other value shows ThemePreviewFragment as a dialog.
        // Nothing opens when the category is null.
        category?.let { themeCategory ->
            if (SubscribeManager.isVip()) {
                lifecycleScope.launch {
                    PreviewViewModel._themeModel.emit(item)
                }
                ThemeDetailActivity.launch(it)
            } else if (RemoteConfigRepository.getString2("theme_previewpop_switch", "0") == "0") {
                val intent = Intent(it, PreviewActivityOne::class.java)
                intent.putExtra(PreviewActivityOne.POSITION, pos)
                intent.putExtra(THEME_CATEGORY, themeCategory)
                it.startActivity(intent)
            } else {
                fragmentManager?.let { manager ->
                    val themePreviewFragment = ThemePreviewFragment()
                    val bundle = Bundle()
                    bundle.putParcelable(ThemePreviewFragment.THEME, item)
                    bundle.putInt(ThemePreviewFragment.POSITION, pos)
                    bundle.putString(THEME_CATEGORY, themeCategory)
                    themePreviewFragment.arguments = bundle
                    AnalyticsLogger.logSimpleEvent("theme_previewpop", "show")
                    themePreviewFragment.showAllowingStateLoss(manager, "theme_preview_dialog")
                }
            }
        }
    }

    /**
     * Entries from bean come first, followed by the Theme entries of list. With more than 4
     * entries on New, if the product is missing and available, it goes in at index 3. A
     * NativeAdItem then goes in at index 4, and a feed ad at index 2 unless one is already
     * present. Six themes T0 to T5 become [T0, T1, Ad, T2, P, N, T3, T4, T5]. With 4 or fewer
     * entries, the product and the NativeAdItem are appended. An empty result leaves the adapter
     * unchanged.
     */
    private fun setNewData(
        bean: ThemeBean? = null,
        list: List<Any>? = null
    ) {
        val newData = mutableListOf<Any>()
        if (!bean?.list.isNullOrEmpty()) {
            newData.addAll(bean?.list!!)
        }
        // Only themes are taken over from the current list; extra rows are added again below
        list?.forEach { if (it is Theme) newData.add(it) }
        if (newData.isNotEmpty()) {
            val productItem = ProductItemHelper.data.value
            if (newData.size > 4) {
                if (isNew() && ProductItemHelper.isProductMissing(activity?.packageManager) && productItem != null) {
                    newData.add(3, productItem)
                }
                newData.add(4, NativeAdItem())
                if (!newData.any { it is NativeAdBean }) {
                    insertFeedNativeAd(newData)
                }
            } else {
                if (isNew() && ProductItemHelper.isProductMissing(activity?.packageManager)) {
                    productItem?.let { pi ->
                        newData.add(pi)
                    }
                }
                newData.add(NativeAdItem())
            }
            themesAdapter.setList(newData)
        }
    }

    private fun insertFeedNativeAd(newData: MutableList<Any>) {
        // A cached ad goes in at index 2, or at the end when the list has 2 or fewer entries.
        nativeAdFeedViewModel.getFeedNativeAd(category)?.let { nativeAd ->
            if (newData.size > 2) {
                newData.add(2, NativeAdBean(nativeAd))
            } else {
                newData.add(NativeAdBean(nativeAd))
            }
        } ?: nativeAdFeedViewModel.preCacheNativeAd {
            val indexOf = themesAdapter.data.indexOfFirst {
                it is NativeAdBean
            }
            if (indexOf >= 0 || !isAdded) return@preCacheNativeAd

            nativeAdFeedViewModel.getNativeAd()?.let { result ->
                nativeAdFeedViewModel.putFeedNativeAd(category, result)
                val nativeAdBean = NativeAdBean(result)
                if (isResumed && themesAdapter.itemCount > 4) {
                    themesAdapter.addData(
                        2, nativeAdBean
                    )
                } else {
                    lifecycleScope.launchWhenResumed {
                        if (themesAdapter.itemCount > 4) {
                            val indexOf2 = themesAdapter.data.indexOfFirst {
                                it is NativeAdBean
                            }
                            if (indexOf2 < 0) {
                                themesAdapter.addData(
                                    2, nativeAdBean
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun isNew(): Boolean {
        // Only the exact category "New" counts.
        return "New" == category
    }
}
