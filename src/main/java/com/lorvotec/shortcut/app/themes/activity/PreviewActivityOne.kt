/*
 * Shows a full-screen, horizontally paging preview of themes with a "get theme" button, a designer
 * info panel, report and block dialogs, a native banner ad and interstitial ads. initView reads
 * the current ThemeBean from the PreviewViewModel._themeBean flow and picks the start page. It
 * then sets up the pager and adapter and hands the bean to setData. initObserves routes the
 * theme-list and download-progress flows into PreviewFlowCollector instances, and routes view
 * clicks into PreviewClickListener instances that differ only by an integer code. A page change
 * updates currentData, which the designer panel, the button label and theme blocking all read. A
 * page change can also request more data, show an interstitial, or jump from an edge page to the
 * opposite end of the list.
 */
package com.lorvotec.shortcut.app.themes.activity

import analytics.AnalyticsLogger
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.app.themes.adapter.ThemesScrollAdapterNew
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.app.themes.viewmodel.PreviewBannerAdViewModel
import com.lorvotec.shortcut.app.themes.viewmodel.ThemesViewModel
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.common.widget.LoadMoreView
import com.lorvotec.shortcut.databinding.ActivityPreviewOneBinding
import com.lorvotec.shortcut.databinding.DialogBottomSheetUgcBlockBinding
import com.lorvotec.shortcut.databinding.DialogThemeDownloadBinding
import com.lorvotec.shortcut.databinding.DialogUgcReportBinding
import com.lorvotec.widget.dialog.BaseBottomSheetDialog
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class PreviewActivityOne : BaseActivity<ActivityPreviewOneBinding>() {

    internal var tvGetTheme: TextView? = null
    /**
     * Non-null from creation until the dismiss listener clears it; showReportDialog refuses to
     * open a second report dialog while it is set.
     */
    private var reportDialog: CustomDialog? = null

    /**
     * The VIP state last acted on by handleBottomAd, so a switch to VIP can be detected once and
     * the native ad hidden.
     */
    private var vipState: Boolean = false
    /**
     * Percent threshold for showing an interstitial on a swipe, replaced from remote config in
     * initAb. Random.nextInt(0..100) draws from 101 values, so with 20 the draws 0..19 pass, about
     * 19.8% of swipes.
     */
    private var probability = 20L
    /**
     * Preference key; showGuide stores false under it in MmkvStore.
     */
    internal val SHOW_GUIDE = "show_guide"

    override fun getViewBinding(): ActivityPreviewOneBinding =
        ActivityPreviewOneBinding.inflate(layoutInflater)

    override fun isFullScreen() = true

    override fun isFitSystemWindow() = false

    /**
     * Disabling input also makes onPageSelected skip analytics and interstitials, because that
     * branch requires isUserInputEnabled.
     */
    internal fun canScroll(b: Boolean) {
        binding.themeViewPager.isUserInputEnabled = b
    }

    /**
     * Set in initView from the "theme_category" extra, defaulting to "New"; loadMoreThemes needs
     * it to be set first.
     */
    internal lateinit var category: String

    companion object {
        /**
         * Used both as the intent extra key for the start page and as the saved-state key in
         * onSaveInstanceState.
         */
        const val POSITION = "position"
    }

    /**
     * Start page: the position retained by the view model wins, then the intent extra, then 0.
     */
    internal var selectPosition = 0

    /**
     * Kept in step with PreviewViewModel._themeBean by the collector launched in initView.
     */
    var themeBean: ThemeBean? = null

    /**
     * The bean under the current page. onPageSelected refreshes it, and the designer panel and
     * theme blocking read it.
     */
    internal var currentData: PreviewBean? = null

    internal val viewModel: PreviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.in_right, R.anim.out_left)
    }

    internal val adapter: ThemesScrollAdapterNew by lazy { ThemesScrollAdapterNew() }

    internal val themeViewModel: ThemesViewModel by viewModels()

    /**
     * Both flows are collected in lifecycleScope, so the collectors stop when the activity is
     * destroyed.
     */
    override fun initObserves() {
        lifecycleScope.launch {
            themeViewModel.themeList.collect(PreviewFlowCollector(this@PreviewActivityOne, 1))
        }
        lifecycleScope.launch {
            viewModel.downloading.collect(PreviewFlowCollector(this@PreviewActivityOne, 0))
        }
        binding.tvGetTheme.setOnClickListener(PreviewClickListener(this, 9))
        binding.ivClose.setOnClickListener(PreviewClickListener(this, 0))
        binding.designerEntry.setOnClickListener(PreviewClickListener(this, 1))
        binding.flDesigner.setOnClickListener(PreviewClickListener(this, 2))
        // Intentionally does nothing
        binding.llDesigner.setOnClickListener { }
        binding.tvReport.setOnClickListener(PreviewClickListener(this, 3))
        binding.tvBlock.setOnClickListener(PreviewClickListener(this, 4))
        binding.tvDesignerName.setOnClickListener(PreviewClickListener(this, 5))
    }

    /**
     * Takes one of three paths. A cached theme emits the download, opens ThemeDetailActivity and
     * closes this screen. A non-VIP user gets the download dialog. A VIP user starts preloading
     * directly, with swiping locked.
     */
    fun onGetThemeClick(view: View) {
        // getItem can throw for a position outside the list, or the cast can fail; either way bean
        // becomes null and the click does nothing.
        val bean = try {
            adapter.getItem(binding.themeViewPager.currentItem) as PreviewBean
        } catch (e: Exception) {
            null
        }
        bean?.let {
            AnalyticsLogger.logEvent(
                "get_theme",
                "click",
                Bundle().apply {
                    putString("name", bean.theme.name)
                }
            )

            if (bean.cache) {
                lifecycleScope.launch {
                    emitThemeDownload(bean)
                }
                ThemeDetailActivity.launch(this)
                finish()
            } else {
                if (!SubscribeManager.isVip()) {
                    showDownloadDialog(bean)
                } else {
                    // Preloading starts only while the button shows the "get" label. During a
                    // download it shows a percentage, so repeated taps don't start another
                    // preload.
                    if (getString(R.string.theme_get) == binding.tvGetTheme.text) {
                        canScroll(false)
                        viewModel.preloadIcons(this, bean)
                    }
                }
            }
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onDesignerEntryClick(view: View) {
        AnalyticsLogger.logSimpleEvent("theme_designer", "show")
        setDesignerData(currentData)
    }

    fun onDesignerCloseClick(view: View) {
        setDesignerData(null)
    }

    fun onReportClick(view: View) {
        AnalyticsLogger.logSimpleEvent("ugc_report", "click")
        showReportDialog()
    }

    fun onBlockClick(view: View) {
        AnalyticsLogger.logSimpleEvent("ugc_block", "click")
        showBlockDialog()
    }

    fun onUserBlockClick(view: View) {
        AnalyticsLogger.logSimpleEvent("ugc_user", "click")
        showBlockDialog(false)
    }

    internal var downloadDialog: CustomDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A missing intent or extra falls back to the "New" category.
        category = intent?.getStringExtra("theme_category") ?: "New"
        lifecycleScope.launch {
            // This collector runs for the life of the activity. The check of themeBean a few lines
            // below sees a value only if the flow has already delivered one by then.
            PreviewViewModel._themeBean.collect {
                themeBean = it
            }
        }
        selectPosition = viewModel.retainSelectedPosition
            ?: intent?.getIntExtra(POSITION, 0)
                    ?: 0
        initAb()
        initViewPager()
        themeBean?.list?.let {
            // Treats the list as pages of 20, e.g. 45 loaded items give pageNum 2.
            themeViewModel.pageNum = it.size / 20
            setData(themeBean)
        }
        // An interstitial slot is requested on every opening of this screen, with no listener.
        AdManager.showSlotAd(this, "detailInterstitial", null)
    }

    private fun initAb() {
        // Remote value under "swipe_inter_display", with 20 as the default.
        probability = RemoteConfigRepository.getLong2("swipe_inter_display", 20L)
        initBottomAd()
    }

    private var needLoadNativeBannerAd = true
    private val adViewModel: PreviewBannerAdViewModel by viewModels()

    /**
     * When the view model signals a refresh, the ad loads at once, or, if the activity is paused,
     * a flag is set that handleBottomAd acts on in onResume.
     */
    private fun initBottomAd() {
        binding.adContainer.setOnClickCallback(ThemeActivityCallback(this, 0))
        adViewModel.timeToRefresh.observe(this) {
            if (it) {
                if (isPaused) {
                    needLoadNativeBannerAd = true
                } else {
                    loadBottomAd()
                }
            }
        }
    }

    /**
     * Marks the banner for reload on the next resume, then forwards the click to the first child
     * whose performClick reports it was handled, stopping there.
     */
    fun clickBottomAdChild() {
        needLoadNativeBannerAd = true
        if (binding.adContainer.childCount > 0) {
            for (i in 0 until binding.adContainer.childCount) {
                val child = binding.adContainer.getChildAt(i)
                if (child != null && child.performClick()) {
                    break
                }
            }
        }
    }

    private fun initViewPager() {
        // Keeps one page on each side of the current page built.
        binding.themeViewPager.offscreenPageLimit = 1
        binding.themeViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.themeViewPager.isUserInputEnabled = true
        adapter.loadMoreModule.setOnLoadMoreListener(ThemeActivityCallback(this, 0))
        adapter.loadMoreModule.loadMoreView = LoadMoreView(0)
        // Load more stays off while the list doesn't fill a page; enableLoadMore later switches it
        // per position.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Starts empty; setData fills it later.
        adapter.setList(ArrayList())
        binding.themeViewPager.adapter = adapter
        // Taps on rlGetTheme inside a page go to PreviewItemClickListener rather than to a
        // whole-item click.
        adapter.addChildClickViewIds(R.id.rlGetTheme)
        adapter.setOnItemChildClickListener(PreviewItemClickListener(this))
    }

    fun loadMoreThemes() {
        lifecycleScope.launch {
            themeViewModel.loadData(true, category)
        }
    }

    /**
     * Must be called after the adapter holds data. Each selection updates load-more, may log and
     * show an ad, wraps the edge pages, then refreshes the designer entry and the button.
     */
    internal fun registerOnPageChangeCallback() {
        binding.themeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                enableLoadMore(position)
                // A repeat selection of the same page, or a programmatic change while swiping is
                // locked, logs nothing and shows no ad.
                if (lastPosition != position && binding.themeViewPager.isUserInputEnabled) {
                    // The bounds check keeps the analytics lookup from throwing when the position
                    // falls outside the data list.
                    if (position < adapter.data.size && position >= 0) {
                        AnalyticsLogger.logEvent(
                            "theme",
                            "display",
                            Bundle().apply {
                                putString("name", (adapter.getItem(position) as PreviewBean).theme.name)
                            }
                        )
                    }
                    loadInterstitialAd()
                }
                // Loop the pager: jump from the edge pages back to the opposite end
                if (position < 1) {
                    lastPosition = adapter.itemCount - 2
                    binding.themeViewPager.setCurrentItem(lastPosition, false)
                } else if (position >= adapter.itemCount - 1) {
                    lastPosition = 1
                    binding.themeViewPager.setCurrentItem(lastPosition, false)
                } else {
                    lastPosition = position
                }
                try {
                    // A failed lookup or cast leaves currentData on the previous page's bean.
                    currentData = adapter.getItem(lastPosition) as PreviewBean
                } catch (e: Exception) {
                }
                refreshDesignerEntry()
                refreshBtn()
            }
        })
    }

    /**
     * Stays -1 until the first page selection, and onSaveInstanceState falls back to the pager's
     * currentItem while it does.
     */
    private var lastPosition = -1

    internal fun refreshDesignerEntry() {
        binding.designerEntry.visibility = if (currentData?.theme?.designer == null) View.GONE else View.VISIBLE
    }

    /**
     * Load more is on only with a connected network and a bean whose hasLoadMore is true, and only
     * strictly inside the edge pages. With itemCount 10, indices 2..7 enable it. Any exception
     * while reading the network state leaves info null, which turns load more off.
     */
    internal fun enableLoadMore(index: Int) {
        var info: NetworkInfo? = null
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            info = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
        }
        if (info != null && info.isConnected && themeBean?.hasLoadMore == true) {
            val shouldLoadMore = index > 1 && index < adapter.itemCount - 2
            adapter.loadMoreModule.isAutoLoadMore = shouldLoadMore
            adapter.loadMoreModule.isEnableLoadMore = shouldLoadMore
        } else {
            adapter.loadMoreModule.isAutoLoadMore = false
            adapter.loadMoreModule.isEnableLoadMore = false
        }
    }

    /**
     * Returns at once; applyThemeBean runs later in a coroutine tied to this activity's lifecycle.
     */
    fun setData(
        themeBean: ThemeBean?,
        loadMore: Boolean = false
    ) {
        lifecycleScope.launch {
            applyThemeBean(themeBean, loadMore)
        }
    }

    /**
     * Writes the percentage to the button. Only exactly 100 continues: after 500 ms the label
     * changes to "apply", and after another 500 ms onComplete runs. Any other value returns at
     * once without calling onComplete.
     */
    suspend fun updateDownloadingStatus(index: Int, onComplete: () -> Unit) {
        binding.tvGetTheme.text = "$index%"
        if (index != 100) {
            return
        }
        delay(500L)
        refreshBtn(true)
        delay(500L)
        onComplete()
    }

    /**
     * With no argument, the label follows the cache flag of the bean on the current page. If that
     * lookup throws or the cast fails, the label falls back to "get".
     */
    fun refreshBtn(isCacheCurrent: Boolean? = null) {
        if (isCacheCurrent != null) {
            if (isCacheCurrent) {
                binding.tvGetTheme.text = getString(R.string.theme_apply)
            } else {
                binding.tvGetTheme.text = getString(R.string.theme_get)
            }
        } else {
            val current = try {
                adapter.data[binding.themeViewPager.currentItem] as PreviewBean
            } catch (e: Exception) {
                null
            }
            if (current != null) {
                refreshBtn(current.cache)
            } else {
                refreshBtn(false)
            }
        }
    }

    /**
     * Null closes the panel and restores the close button and the entry point. A bean without a
     * designer closes the panel and also hides the entry point. Otherwise the panel is filled and
     * both buttons are hidden.
     */
    private fun setDesignerData(previewBean: PreviewBean?) {
        if (previewBean == null) {
            binding.flDesigner.visibility = View.GONE
            binding.ivClose.visibility = View.VISIBLE
            binding.designerEntry.visibility = View.VISIBLE
        } else {
            val bean = previewBean.theme.designer
            if (bean == null) {
                binding.flDesigner.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
                binding.designerEntry.visibility = View.GONE
            } else {
                binding.tvDesignerName.text = "Designer：${bean.designerName}"
                binding.tvDesignerDownload.text = "Designer Download：${bean.designerDownload}"
                binding.tvDesignerLicense.text = "License：${bean.license}"
                // Each line is shown only when its value isn't empty, though the text is always
                // set.
                binding.tvDesignerLicense.visibility = if (!TextUtils.isEmpty(bean.license)) View.VISIBLE else View.GONE
                binding.tvDesignerDownload.visibility = if (!TextUtils.isEmpty(bean.designerDownload)) View.VISIBLE else View.GONE
                binding.tvDesignerName.visibility = if (!TextUtils.isEmpty(bean.designerName)) View.VISIBLE else View.GONE
                binding.flDesigner.visibility = View.VISIBLE
                binding.ivClose.visibility = View.GONE
                binding.designerEntry.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing for VIP users, and clears the reload flag only when a load is actually
     * requested.
     */
    private fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd("detailNative", binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * Loads for a non-VIP user when a reload is pending or the container is empty. Otherwise a
     * change of VIP state is recorded, and a switch to VIP hides the ad.
     */
    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            vipState = isVip
            loadBottomAd()
        } else if (isVip != vipState) {
            vipState = isVip
            if (isVip) {
                adViewModel.hideNativeAd(binding.adContainer)
            }
        }
    }

    /**
     * Resume is where a banner refresh deferred while paused gets loaded.
     */
    override fun onResume() {
        super.onResume()
        handleBottomAd()
    }

    private fun loadInterstitialAd() {
        // Called only for user swipes to a new page, so each such swipe is an independent draw
        // against probability.
        if (Random.nextInt(0..100) < probability) {
            AdManager.showSlotAd(this, "detailInterstitial", AdListenerProxy(this, 1))
        }
    }

    /**
     * Covers the screen with the guide overlay and blocks the close button. The overlay and the
     * button stay that way until onGuideDismissClick or the back key undoes both.
     */
    internal fun showGuide() {
        MmkvStore.putBoolean(SHOW_GUIDE, false)
        binding.flShowGuide.visibility = View.VISIBLE
        binding.tvGuide.visibility = View.VISIBLE
        binding.lavGuide.visibility = View.VISIBLE
        binding.lavGuide.playAnimation()
        binding.ivClose.isClickable = false
        binding.flShowGuide.setOnClickListener(PreviewClickListener(this, 6))
    }

    fun onGuideDismissClick(view: View) {
        binding.flShowGuide.visibility = View.INVISIBLE
        binding.tvGuide.visibility = View.INVISIBLE
        binding.lavGuide.visibility = View.INVISIBLE
        binding.ivClose.isClickable = true
        binding.lavGuide.cancelAnimation()
    }

    /**
     * Opens only while the activity is neither stopped nor finishing and no download dialog is
     * showing. The download button acts only once downloadable is true, and
     * DownloadProgressCollector receives that flag along with the dialog binding.
     */
    private fun showDownloadDialog(bean: PreviewBean) {
        if (!this.isStopped && !this.isFinishing && downloadDialog?.isShowing != true) {
            val downloadable = Ref.BooleanRef()
            val dialogBinding = DialogThemeDownloadBinding.inflate(LayoutInflater.from(this@PreviewActivityOne))
            DialogBuilder(this).apply {
                canceledOnTouchOutside = true
                cancelable = true
                contentView = dialogBinding.root
                style = R.style.FullScreenDialog
                fullScreen = true
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setClickListener(R.id.tvDownload) {
                    if (downloadable.element) {
                        AnalyticsLogger.logSimpleEvent("pop_downloading_btn", "apply")
                        lifecycleScope.launch {
                            emitThemeDownload(bean)
                        }
                        ThemeDetailActivity.launch(this@PreviewActivityOne)
                        downloadDialog?.dismiss()
                        this@PreviewActivityOne.finish()
                    }
                }
            }.also {
                downloadDialog = it.create()
            }
            // The collection job is tied to the dialog, so the dismiss listener can cancel it
            // rather than leaving it updating views of a closed dialog.
            val collectJob = lifecycleScope.launch {
                viewModel.downloading.collect(DownloadProgressCollector(dialogBinding, downloadable, this@PreviewActivityOne))
            }
            downloadDialog?.setOnDismissListener(ThemeDismissListener(0, this, collectJob))
            AnalyticsLogger.logSimpleEvent("pop_downloading", "show")
            downloadDialog?.show()
            // The button stays hidden and the progress group shows until the progress collector
            // changes them.
            dialogBinding.tvDownload.visibility = View.INVISIBLE
            dialogBinding.pbGroup.visibility = View.VISIBLE
            viewModel.preloadIcons(this@PreviewActivityOne, bean)
            // Set after show, so the dialog can't be closed by touch or back while the download
            // runs; the builder flags above apply only to creation.
            downloadDialog?.setCanceledOnTouchOutside(false)
            downloadDialog?.setCancelable(false)
            // The lambda lets the ad loader check whether the dialog is still showing before it
            // uses the layout.
            viewModel.loadDownloadAd(dialogBinding.adLayout, dialogBinding.tvAdLoading) {
                downloadDialog?.isShowing == true
            }
        }
    }

    /**
     * Cancels the progress collector, tells the view model, and drops the reference so that
     * showDownloadDialog can create a new dialog next time.
     */
    fun onDownloadDialogDismiss(collectJob: Job, dialog: DialogInterface) {
        runCatching { collectJob.cancel() }
        viewModel.downloadDialogDismiss()
        downloadDialog = null
    }

    private var blockDialog: BottomSheetDialog? = null

    /**
     * isPostUgc true targets the current theme, false targets its author. The designer panel is
     * closed first, and a second call while the sheet is showing is ignored.
     */
    private fun showBlockDialog(isPostUgc: Boolean = true) {
        if (blockDialog?.isShowing == true) {
            return
        }
        binding.flDesigner.visibility = View.GONE
        binding.ivClose.visibility = View.VISIBLE
        binding.designerEntry.visibility = View.VISIBLE
        if (isPostUgc) {
            AnalyticsLogger.logSimpleEvent("block", "show")
        } else {
            AnalyticsLogger.logSimpleEvent("ugc_user", "show")
        }
        blockDialog = BaseBottomSheetDialog(this)
        val dialogBinding = DialogBottomSheetUgcBlockBinding.inflate(layoutInflater)
        blockDialog?.setContentView(dialogBinding.root)
        // Clears the Material bottom-sheet container's background so the inflated layout's own
        // background is what shows.
        blockDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        dialogBinding.tvContent.text = if (isPostUgc) {
            getString(R.string.ugc_block_content, getString(R.string.app_name))
        } else {
            getString(R.string.ugc_block_author)
        }
        dialogBinding.tvBlock.setOnClickListener(PreviewToggleClickListener(isPostUgc, this, 0))
        dialogBinding.tvReport.setOnClickListener(PreviewToggleClickListener(isPostUgc, this, 1))
        blockDialog?.show()
    }

    /**
     * Blocking a post runs blockTheme for currentData, and does nothing there if currentData has
     * no theme. Blocking an author shows a success toast. Both paths close the sheet.
     */
    fun onBlockDialogButtonClick(isPostUgc: Boolean, view: View) {
        if (isPostUgc) {
            AnalyticsLogger.logSimpleEvent("block_button", "click")
            currentData?.theme?.let { theme ->
                lifecycleScope.launch {
                    blockTheme(theme)
                }
            }
        } else {
            AnalyticsLogger.logSimpleEvent("user_block", "click")
            try {
                Toast.makeText(AppContextHolder.getContext(), R.string.ugc_block_author_success, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
            }
        }
        blockDialog?.dismiss()
    }

    /**
     * Reporting an author passes isHandle as true, which selects the author toast in the report
     * dialog.
     */
    fun onBlockReportClick(isPostUgc: Boolean, view: View) {
        if (isPostUgc) {
            AnalyticsLogger.logSimpleEvent("block_report", "click")
        } else {
            AnalyticsLogger.logSimpleEvent("user_report", "click")
        }
        blockDialog?.dismiss()
        showReportDialog(!isPostUgc)
    }

    /**
     * Returns early if the activity is stopped or finishing, or if a report dialog already exists.
     * The dialog spans the full screen width and height.
     */
    private fun showReportDialog(isHandle: Boolean = false) {
        if (this.isStopped || this.isFinishing || reportDialog != null) {
            return
        }
        val dialogBuilder = DialogBuilder(this)
        val binding = DialogUgcReportBinding.inflate(LayoutInflater.from(this@PreviewActivityOne))
        dialogBuilder.apply {
            contentView = binding.root
            canceledOnTouchOutside = true
            cancelable = true
            style = R.style.Dialog
            setClickListener(R.id.ivClose, PreviewClickListener(this@PreviewActivityOne, 7))
            width = SystemUtils.screenWidth
            height = SystemUtils.getScreenHeight()
        }
        reportDialog = dialogBuilder.create()
        // Every radio button gets its own 12 dp selector icon on the left.
        val iconSize = SystemUtils.dipToPxFloat(12).toInt()
        for (child in binding.rg.children) {
            if (child is RadioButton) {
                getDrawable(R.drawable.selector_ugc_report_style)?.let { drawable ->
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    child.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }
        binding.container.setOnClickListener(PreviewClickListener(this, 8))
        // The order must match the radio group's children, because getReason picks by child index.
        val reasons = arrayOf("Copyright_infringeme", "Nudity", "Vulgar", "Controlled_substance", "Violence", "Abusive_and_insultin", "Hate_speech", "Terrorism", "Suicide_or_self-inju", "Spam", "Something_else")
        binding.report.setOnClickListener {
            val rg = binding.rg
            // With nothing checked the tap does nothing and the dialog stays open. A checked
            // button with no matching reason still closes the dialog and shows the toast, with no
            // analytics.
            if (rg.checkedRadioButtonId != -1) {
                getReason(rg, binding, reasons)?.let { reason ->
                    AnalyticsLogger.logEvent(
                        "report_button",
                        "click",
                        Bundle().apply {
                            putString("reason", reason)
                        }
                    )
                }
                reportDialog?.dismiss()
                try {
                    Toast.makeText(
                        AppContextHolder.getContext(),
                        if (isHandle) R.string.ugc_report_author_toast else R.string.ugc_report_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
            }
        }
        reportDialog?.setOnDismissListener {
            reportDialog = null
        }
        reportDialog?.show()
        AnalyticsLogger.logSimpleEvent("report_popup", "show")
    }

    fun onReportDialogCloseClick(view: View) {
        reportDialog?.dismiss()
    }

    fun onReportCancelClick(view: View) {
        reportDialog?.dismiss()
    }

    /**
     * The index counts every child of the group, not only radio buttons. For example, a checked
     * third child returns reasons[2], "Vulgar".
     */
    private fun getReason(rg: RadioGroup, binding: DialogUgcReportBinding, reasons: Array<String>): String? {
        for (i in 0 until rg.childCount) {
            val child = binding.rg.getChildAt(i)
            if (child is RadioButton && child.isChecked) {
                return reasons[i]
            }
        }
        return null
    }

    /**
     * Clears the data and detaches the adapter before super, so the pager holds no pages or
     * adapter while the activity is destroyed.
     */
    override fun onDestroy() {
        adapter.data.clear()
        binding.themeViewPager.adapter = null
        AnalyticsLogger.logSimpleEvent("theme_back", "click")
        super.onDestroy()
    }

    /**
     * Back closes the designer panel first, then the guide overlay, and only then leaves with the
     * reverse slide animation.
     */
    override fun onBackPressed() {
        if (binding.flDesigner.visibility == View.VISIBLE) {
            setDesignerData(null)
        } else if (binding.flShowGuide.visibility == View.VISIBLE) {
            binding.flShowGuide.visibility = View.INVISIBLE
            binding.tvGuide.visibility = View.INVISIBLE
            binding.lavGuide.visibility = View.INVISIBLE
            binding.ivClose.isClickable = true
            binding.lavGuide.cancelAnimation()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.in_left, R.anim.out_right)
        }
    }

    /**
     * Saves the last settled page, or the pager's current item if no page has been selected yet,
     * both in the bundle and in the view model, which initView prefers on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            POSITION,
            if (lastPosition < 0) binding.themeViewPager.currentItem else lastPosition
        )
        viewModel.onSaveInstance(if (lastPosition < 0) binding.themeViewPager.currentItem else lastPosition)
    }
}
