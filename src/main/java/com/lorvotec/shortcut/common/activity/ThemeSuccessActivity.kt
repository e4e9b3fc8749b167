/*
 * Shows the result screen after a wallpaper, icon or widget has been applied, using the launch
 * extras to choose which preview to display and which analytics page name to report. initView runs
 * initPreview first, because the source read from the intent drives the rate prompt, the
 * interstitial roll and the share check that follow. An entry interstitial is rolled against a
 * remote-config percentage; when it is not shown, the VIP float appears and, if checkNeedShowShare
 * allows, so does the share dialog. Share-dialog state lives in MmkvStore keys for the last show
 * day, the opt-out day and a per-day share count, and a share click adds gems. Leaving goes
 * through back(), which may reopen the main screen and rolls an exit interstitial.
 */
package com.lorvotec.shortcut.common.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.icons.fragment.RateDialogFragment
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.app.wallpaper.adapter.ThemeSuccessAdapter
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.viewmodel.NativeThemeViewModel
import com.lorvotec.shortcut.common.widget.WrapperLinearLayoutManager
import com.lorvotec.shortcut.databinding.ActivityThemeSuccessBinding
import com.lorvotec.shortcut.databinding.DialogShareBinding
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import analytics.AnalyticsLogger
import util.ActivityUtils
import repository.GemsRepository
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ThemeSuccessActivity :
    BaseActivity<ActivityThemeSuccessBinding>(),
    View.OnClickListener {

    /**
     * Entry source from the intent extras; it picks the preview branch, gates checkNeedShowShare
     * and is passed to the VIP float. It starts as "wall" here, but initPreview replaces it with
     * "widget" when the source extra is missing.
     */
    var source = "wall"
    /**
     * Read from the extras; when true, back() starts MainActivity with select_tab set to "widgets"
     * before finishing.
     */
    private var gotoMain = false
    // 埋点专用来源：wall/widget/icon
    var reportSource: String = "wall"
    // 回到本页时是否重新加载新广告
    private var needLoadNewNativeAd = false

    /**
     * Percent thresholds (default 50) for the entry and exit rolls in loadInterstitialAd. A roll
     * below the threshold shows the ad, so 0 never shows it and 101 or more always does.
     */
    private val enterProbability = RemoteConfigRepository.getLong2("resultEnter_inter_show", 50L)
    private val backProbability = RemoteConfigRepository.getLong2("resultBack_inter_show", 50L)

    // success 页广告使用独立 ViewModel 实例（nativeId=SetupSuccessfullyNative）
    private val adViewModel: NativeThemeViewModel by viewModels()

    /**
     * Grid adapter for the icon list; it is created lazily and bound to rvIcons in initPreview,
     * and its item clicks go to a ThemeSuccessAdapterListener given this activity.
     */
    val iconAdapter by lazy { ThemeSuccessAdapter() }

    /**
     * The dialog last built by showShareDialog, kept so a second call does not stack another
     * dialog while one is showing, and so onDestroy can dismiss it.
     */
    internal var shareDialog: Dialog? = null

    /**
     * onShareClick adds the share reward through this repository.
     */
    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()

    /**
     * Gems granted per share and shown in the dialog as "X" plus the number. It is read once at
     * construction from remote config under the TASK_SHARE key with default "10", and a
     * non-numeric value throws from toInt().
     */
    val awardCount: Int =
        RemoteConfigRepository.getString2(TASK_SHARE, "10").toInt()


    /**
     * Common exit path for the back button, the back key and the guide clicks. The exit roll
     * (isShowEnter = false) runs before finish(): its non-ad branch does nothing, and its ad
     * branch uses the tracked main activity rather than this one.
     */
    @Suppress("DEPRECATION")
    private fun back() {
        AnalyticsLogger.logSimpleEvent("${reportSource}_result", "back")
        if (gotoMain) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("select_tab", "widgets")
            startActivity(intent)
        }
        loadInterstitialAd(false)
        finish()
    }

    /**
     * Reads the launch extras once and sets up the preview that matches source. The icon and wall
     * branches load the image at path, while the widget-like branches only set reportSource to
     * "widget" and a page name for the show event. If path is non-empty, the method stops after
     * the show event, so the success animation and the widget list are built only when no image
     * path came in.
     */
    private fun initPreview() {
        binding.rvIcons.apply {
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            adapter = iconAdapter
        }
        intent?.extras?.apply {
            // Falls back to "widget" when the source extra is missing.
            source = getString(SOURCE, WIDGET)
            gotoMain = getBoolean(GOTOMAIN)
            val widgetInfo = getParcelable<WidgetInfo>(WIDGET)
            val path = getString(IMG_URL)
            val eventBundle = Bundle()
            when (source) {
                WIDGET -> {
                    reportSource = WIDGET
                    // In this branch source is "widget", so the check falls through to
                    // reportSource; only the theme_widget branch reports its own name as the page.
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }

                "widget_library" -> {
                    reportSource = WIDGET
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }

                "theme_widget" -> {
                    reportSource = WIDGET
                    // Here the check is true, so page becomes "theme_widget" while reportSource
                    // stays "widget", which keeps the event name as widget_result.
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }

                "widget_sec" -> {
                    reportSource = WIDGET
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }

                "shortcut_edit" -> {
                    reportSource = WIDGET
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }

                "icon" -> {
                    binding.iconGroup.visibility = View.VISIBLE
                    Glide.with(this@ThemeSuccessActivity)
                        .load(path)
                        .placeholder(R.color.placeholder_color)
                        .skipMemoryCache(true)
                        .into(binding.ivIcon)
                    reportSource = source
                }

                "wall" -> {
                    binding.wallpaperGroup.visibility = View.VISIBLE
                    // The cross-fade is used only when shouldSkipTransition returns false;
                    // otherwise the drawable appears without animation.
                    val transition = if (ActivityUtils.shouldSkipTransition(this@ThemeSuccessActivity)) {
                        GenericTransitionOptions.withNoTransition<Drawable>()
                    } else {
                        DrawableTransitionOptions.withCrossFade()
                    }
                    Glide.with(this@ThemeSuccessActivity)
                        .load(path)
                        .transition(transition)
                        .placeholder(R.color.placeholder_color)
                        .skipMemoryCache(true)
                        .into(binding.ivWallpaper)
                    reportSource = source
                }

                "edit_widget" -> {
                    reportSource = WIDGET
                    eventBundle.putString("page", if (source == "theme_widget") source else reportSource)
                }
            }

            // Logged for every source. A source not matched above keeps the earlier reportSource
            // and an empty bundle, so an unknown source reports wall_result.
            AnalyticsLogger.logEvent("${reportSource}_result", "show", eventBundle)

            if (!TextUtils.isEmpty(path)) {
                return
            }
            // With an empty path and source "icon", only the Lottie animation is shown; a failure
            // while loading the asset is ignored, and the view is still made visible.
            if ("icon" == source) {
                try {
                    binding.lottieSuccess.visibility = View.VISIBLE
                    binding.lottieSuccess.setAnimation("add_success.json")
                    binding.lottieSuccess.playAnimation()
                } catch (e: Exception) {}
                binding.lottieSuccess.visibility = View.VISIBLE
                return
            }
            // Every source except theme_widget hides the recommendation groups.
            if ("theme_widget" != source) {
                binding.iconMoreGroup.visibility = View.GONE
                binding.widgetMoreGroup.visibility = View.GONE
                binding.tvYouLike.visibility = View.GONE
            }

            // Size ordinal from the extras, default 1; it picks the adapter size and decides
            // whether the layout listener is added.
            val size = getInt(SIZE, 1)
            widgetInfo?.let { widget ->
                val widgetsListAdapter: WidgetAdapter by lazy {
                    WidgetAdapter(if ("theme_widget" != source) WidgetManager.sizeFromIndex(size) else getWidgetSize(size), "add_success")
                }
                // The list holds only the one widget from the extras.
                widgetsListAdapter.setList(listOf(widget))
                binding.rvWidget.apply {
                    setHasFixedSize(true)
                    adapter = widgetsListAdapter
                    layoutManager = WrapperLinearLayoutManager(this@ThemeSuccessActivity)
                }
                binding.widgetGroup.visibility = View.VISIBLE
            }
            // Only the SMALL and LARGE ordinals get the global layout listener, and MEDIUM does
            // not; the listener is added even when no widget was passed.
            if (size == WidgetSize.SMALL.ordinal || size == WidgetSize.LARGE.ordinal) {
                binding.rvWidget.viewTreeObserver.addOnGlobalLayoutListener(
                    ThemeSuccessLayoutListener(this@ThemeSuccessActivity),
                )
            }
        }
    }

    /**
     * Rolls 0..100 inclusive (101 values) against the entry or exit threshold. With the default
     * 50, values 0 to 49 (50 of 101, about 49.5%) show the detailInterstitial slot, and 50 to 100
     * take the other branch. On that branch, only an entry call without the rate guide (showShare
     * false) shows the VIP float and then, if checkNeedShowShare allows, the share dialog; exit
     * calls do nothing there.
     */
    private fun loadInterstitialAd(isShowEnter: Boolean = true, showShare: Boolean = false) {
        val nextInt = (0..100).random()

        if (nextInt >= (if (isShowEnter) enterProbability else backProbability)) {
            if (isShowEnter && !showShare) {
                VipFloatHelper.showFloatDialog(this@ThemeSuccessActivity, source)
                if (checkNeedShowShare()) showShareDialog()
            }
        } else {
            // Without a tracked main activity, no ad is shown and the call ends.
            val mainActivity = ActivityTracker.getMainActivity() ?: return
            AdManager.showSlotAd(
                mainActivity,
                "detailInterstitial",
                SuccessAdListener(
                    mainActivity, isShowEnter, showShare, this, 1,
                ),
            )
        }
    }

    /**
     * Logs a guide-button click with the given type and the page from reportSource, using the same
     * event and keys as the inline logging in onClick.
     */
    private fun reportGuideClick(type: String) {
        val bundle = Bundle().apply {
            putString("type", type)
            putString("page", reportSource)
        }
        AnalyticsLogger.logEvent("result_guide_btn_", "click", bundle)
    }

    /**
     * Builds and shows the share dialog in a coroutine tied to this activity's lifecycle. It
     * returns early if the activity is stopped or finishing, or if a share dialog is already
     * showing. Showing the dialog stores now under WALL_SHARE_TIME, which makes checkNeedShowShare
     * return false for the rest of that calendar day.
     */
    fun showShareDialog() {
        lifecycleScope.launch coroutine@{
            // Activity 已停止或正在结束时不显示
            if (this@ThemeSuccessActivity.isStopped) return@coroutine
            if (this@ThemeSuccessActivity.isFinishing) return@coroutine
            if (shareDialog != null && shareDialog?.isShowing == true) return@coroutine
            // Android 13+ 延迟 800ms 再显示 Dialog
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                delay(800L)
            }
            val binding = DialogShareBinding.inflate(LayoutInflater.from(this@ThemeSuccessActivity))
            shareDialog = Dialog(this@ThemeSuccessActivity)
            shareDialog?.setContentView(binding.root)
            shareDialog?.setOnKeyListener(ShareDialogKeyListener(1))
            shareDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The window is stretched to the parent's full width and height over a transparent
            // background, so the dialog layout draws the whole screen.
            val layoutParam = shareDialog?.window?.attributes
            layoutParam?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParam?.height = ViewGroup.LayoutParams.MATCH_PARENT
            shareDialog?.window?.let { if (layoutParam != null) it.attributes = layoutParam }


            shareDialog?.show()
            AnalyticsLogger.logSimpleEvent("pop_share", "show")
            MmkvStore.putLong(System.currentTimeMillis(), WALL_SHARE_TIME)
            // The close and share listeners are attached after show(), both built with this
            // activity and the dialog binding.
            binding.ivClose.setOnClickListener(ShareDialogClickListener(binding, this@ThemeSuccessActivity, 1))
            binding.tvShare.setOnClickListener(ShareDialogTrackingClickListener(this, this@ThemeSuccessActivity, binding))
            binding.root.setOnClickListener(null)
            // Joins the coin string, formatted with awardCount, and the support string with a
            // period between them.
            binding.tvShareContent.text =
                this@ThemeSuccessActivity.getString(R.string.you_will_get_n_coins, awardCount.toString()) + "." + this@ThemeSuccessActivity.getString(R.string.your_support)
            binding.tvAward.text = "X$awardCount"
        }
    }

    /**
     * Close handler. A ticked checkbox stores now under NO_MORE_TIME, which makes
     * checkNeedShowShare return false until the calendar date is at least three days later. The
     * checkbox state is logged as "1" or "0" before the dialog is dismissed.
     */
    fun onNoShowCloseClick(binding: DialogShareBinding, view: View) {
        if (binding.cb.isChecked) MmkvStore.putLong(System.currentTimeMillis(), NO_MORE_TIME)
        val bundle = Bundle().apply {
            putString("state", if (binding.cb.isChecked) "1" else "0")
        }
        AnalyticsLogger.logEvent("pop_share_3d", "noshow", bundle)
        AnalyticsLogger.logSimpleEvent("pop_share_close", "click")
        shareDialog?.dismiss()
    }

    /**
     * Opens the system share chooser with the store-link text, then logs, disables the share
     * button, records the opt-out if ticked and dismisses the dialog. The reward uses a counter
     * under TASK_SHARE that starts at 3: the first share stores the time under task_share_time,
     * and every share decrements the count and adds awardCount gems, so the count goes 3 to 2 on
     * the first share and 2 to 1 on the next. Any exception silently stops the remaining steps.
     */
    fun onShareClick(binding: DialogShareBinding, view: View) {
        try {
            val content =
                "${this@ThemeSuccessActivity.getString(R.string.option_share, "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Dutm_source=share_button")}"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this@ThemeSuccessActivity.startActivity(Intent.createChooser(intent, "Share"))

            // analytics
            val bundle = Bundle().apply {
                putString("state", if (binding.cb.isChecked) "1" else "0")
            }
            AnalyticsLogger.logEvent("pop_share_3d", "noshow", bundle)
            AnalyticsLogger.logSimpleEvent("pop_share_apply", "click")

            binding.tvShare.isClickable = false
            if (binding.cb.isChecked) MmkvStore.putLong(System.currentTimeMillis(), NO_MORE_TIME)
            shareDialog?.dismiss()
            var tmpCount = MmkvStore.getInt(TASK_SHARE, 3)
            if (tmpCount == 3) {
                MmkvStore.putLong(System.currentTimeMillis(), "task_share_time")
            }
            tmpCount -= 1
            (gemsRepository as GemsRepositoryImpl).addGems(awardCount)
            MmkvStore.putInt(tmpCount, TASK_SHARE)
        } catch (e: Throwable) {}
    }

    /**
     * Decides whether the share dialog may appear. It requires one of five sources, a non-VIP
     * user, an opt-out date at least three days back, and no share dialog shown today for wall or
     * widget. If a share task started today, the dialog is allowed only while the counter is above
     * 0; otherwise the task keys are cleared and true is returned. Dates are compared as
     * yyyy-MM-dd strings, so any two times on the same day are equal.
     */
    fun checkNeedShowShare(): Boolean {
        if ((source != "wall" && source != "widget_sec" && source != "shortcut_edit" && source != "edit_widget" && source != "theme_widget") || SubscribeManager.isVip()) return false
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = sdf.format(System.currentTimeMillis())
        // With no stored opt-out, the default 0 formats to a date decades back, so the three-day
        // check passes. If parsing throws, days stays 0 and the method returns false.
        val noTime = sdf.format(MmkvStore.getLong(NO_MORE_TIME, 0L))
        var days = 0
        try {
            val d1 = sdf.parse(today)
            val d2 = sdf.parse(noTime)
            val diff = d1.time - d2.time
            // The difference is between two midnights in the default locale, for example day 1 to
            // day 4 gives 259,200,000 ms / 86,400,000 = 3, which is enough. It is rounded, so a
            // daylight-saving hour does not cost a day.
            days = Math.round(diff / (1000.0 * 60 * 60 * 24)).toInt()
        } catch (e: Exception) {}
        if (days < 3) {
            return false
        }
        val wall = sdf.format(MmkvStore.getLong(WALL_SHARE_TIME, 0L))
        val widget = sdf.format(MmkvStore.getLong(WIDGET_SHARE_TIME, 0L))
        if (today != wall && today != widget) {
            val task = sdf.format(MmkvStore.getLong("task_share_time", 0L))
            if (today == task) {
                return MmkvStore.getInt(TASK_SHARE, 3) > 0
            }

            // Removing both keys means the next onShareClick reads the default 3 and starts a new
            // count.
            MmkvStore.remove("task_share_time")
            MmkvStore.remove(TASK_SHARE)
            return true
        } else {
            return false
        }
    }

    /**
     * This maps a stored ordinal to the size used for the theme_widget preview. Each listed ordinal
     * gives its own size, and any ordinal not listed gives LARGE.
     */
    fun getWidgetSize(size: Int): WidgetSize = when (size) {
        WidgetSize.SMALL.ordinal -> {
            WidgetSize.SMALL
        }

        WidgetSize.MEDIUM.ordinal -> {
            WidgetSize.MEDIUM
        }

        WidgetSize.LARGE.ordinal -> {
            WidgetSize.LARGE
        }

        else -> {
            WidgetSize.LARGE
        }
    }

    /**
     * A back press first closes a showing VIP float and stops there; only a later press leaves
     * through back().
     */
    @Suppress("DEPRECATION", "DEPRECATION")
    override fun onBackPressed() {
        if (VipFloatHelper.closeFloatIfShowing()) {
            return
        }
        back()
    }

    override fun getViewBinding() = ActivityThemeSuccessBinding.inflate(layoutInflater)

    /**
     * Starts three collectors in lifecycleScope, for the ad state, the icon list and the widget
     * list, each wrapped in a ThemeSuccessUiCollector with tag 0, 1 or 2 respectively.
     */
    override fun initObserves() {
        // ── success 广告（NativeThemeViewModel → AdViewLayout）────────
        lifecycleScope.launch {
            adViewModel.showAd.collect(ThemeSuccessUiCollector(this@ThemeSuccessActivity, 0))
        }

        // ── icon 列表 ──────────────────────────────────
        lifecycleScope.launch {
            _iconList.collect(ThemeSuccessUiCollector(this@ThemeSuccessActivity, 1))
        }

        // ── widget 列表 ──────────────────────────────────
        lifecycleScope.launch {
            _widgetList.collect(ThemeSuccessUiCollector(this@ThemeSuccessActivity, 2))
        }
    }

    /**
     * initPreview must run first, because source, which is read below for the rate guide and used
     * by loadInterstitialAd for the VIP float and the share check, is set only there. The rate
     * decision is passed as showShare, so when the rate dialog will show, the entry roll's non-ad
     * branch skips both the VIP float and the share dialog.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initPreview()
        // success 广告：使用独立 ViewModel
        adViewModel.loadNativeAd("SetupSuccessfullyNative", binding.adContainer)
        binding.bgIcon.setOnClickListener(this)
        binding.rvIcons.setOnClickListener(this)
        binding.bgWidget.setOnClickListener(this)
        iconAdapter.setOnItemClickListener(ThemeSuccessAdapterListener(this))
        // For VIP users the ad layout is hidden, while loadNativeAd above is still called.
        if (SubscribeManager.isVip()) {
            binding.adLayout.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener {
            VipFloatHelper.closeFloatIfShowing()
            back()
        }

        // 点击广告后，回到本页时重新加载新广告
        binding.adContainer.setOnClickCallback(ThemeSuccessAdapterListener(this))

        var showRate = false
        // The icon source never shows the rate guide; for wall, shouldShow receives true and the
        // dialog waits 800 ms.
        if ("icon" != source) {
            showRate = RateGuide.shouldShow("wall" == source)
        }
        lifecycleScope.launch {
            if ("wall" == source) delay(800L)
            showRateDialog(showRate)
        }
        // 关闭 RateDialog 时检查是否弹出分享弹窗
        lifecycleScope.launch {
            RateDialogFragment._close.collect(ThemeSuccessUiCollector(this@ThemeSuccessActivity, 3))
        }

        loadInterstitialAd(true, showRate)
        // 重置推送数据
        if (PushHelper.detailShown) {
            PushHelper.pendingTitle = ""
            PushHelper.pendingMessage = ""
            PushHelper.detailShown = false
        }
    }

    /**
     * Any icon in the list, whatever its position, returns RESULT_ICON and leaves through back(),
     * the same as tapping bgIcon.
     */
    fun onIconItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        reportGuideClick("icon")
        setResult(RESULT_ICON)
        back()
    }

    /**
     * Read and cleared in onStart, which then loads a fresh native ad.
     */
    fun markNeedLoadNewNativeAd() {
        needLoadNewNativeAd = true
    }

    /**
     * Only bgIcon and bgWidget have branches, and other ids, including rvIcons, fall through. Each
     * branch sets RESULT_ICON or RESULT_WIDGET before back() finishes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bgIcon -> {
                // analytics
                AnalyticsLogger.logEvent(
                    "result_guide_btn_",
                    "click",
                    Bundle().apply {
                        putString("type", "icon")
                        putString("page", reportSource)
                    },
                )

                setResult(RESULT_ICON)
                back()
            }

            R.id.bgWidget -> {
                // analytics
                AnalyticsLogger.logEvent(
                    "result_guide_btn_",
                    "click",
                    Bundle().apply {
                        putString("type", "widget")
                        putString("page", reportSource)
                    },
                )

                setResult(RESULT_WIDGET)
                back()
            }
        }
    }

    /**
     * Dismissing the share dialog before super.onDestroy() keeps its window from outliving the
     * activity; errors while closing the VIP float are ignored.
     */
    override fun onDestroy() {
        // Activity 销毁时关闭 VIP 浮窗
        try {
            if (VipFloatHelper.isFloatShowing()) {
                VipFloatHelper.dismissFloat()
            }
        } catch (e: Exception) {
        }
        shareDialog?.dismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // 每次 onStart 检查是否需要重新加载新广告
        if (needLoadNewNativeAd) {
            needLoadNewNativeAd = false
            binding.tvAdLoading.visibility = View.VISIBLE
            adViewModel.loadNewNativeAd("SetupSuccessfullyNative", binding.adContainer)
        }
    }

    /**
     * Shows the rate dialog only when asked to, then stores show_rate_guide as true.
     */
    fun showRateDialog(showRateGuide: Boolean) {
        if (showRateGuide) {
            RateDialogFragment().apply {
                showDialog(this@ThemeSuccessActivity.supportFragmentManager, "rate")
            }
            MmkvStore.putBoolean("show_rate_guide", true)
        }
    }

    companion object {
        /**
         * Because these flows live in the companion, all instances share them; replay = 1 lets a
         * collector started after an emission still receive the latest list.
         */
        val _iconList = MutableSharedFlow<List<String>>(replay = 1)
        val _widgetList = MutableSharedFlow<List<String>>(replay = 1)

        private const val IMG_URL = "img_url"
        private const val SOURCE = "source"
        const val SIZE = "size"
        const val WIDGET = "widget"
        const val GOTOMAIN = "gotoMain"
        const val REQUEST_CODE = 1122
        /**
         * MmkvStore keys: NO_MORE_TIME holds the opt-out moment and WALL_SHARE_TIME the last
         * share-dialog show. TASK_SHARE keys both the share counter and the remote-config reward
         * amount.
         */
        const val NO_MORE_TIME = "no_more_time"
        const val WALL_SHARE_TIME = "wall_share_time"
        const val WIDGET_SHARE_TIME = "widget_share_time"
        const val TASK_SHARE = "task_share"
        /**
         * Result codes set before back() for the icon and widget guide choices.
         */
        const val RESULT_ICON = 1002
        const val RESULT_WIDGET = 1003

        /**
         * Matches only the key-down of Back, so the matching key-up is not counted a second time.
         */
        fun isBackKeyEvent(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN

        /**
         * Both starters only forward their arguments unchanged to ThemeSuccessLauncher.
         */
        fun startThemeSuccessActivity(
            activity: Activity,
            widget: WidgetInfo,
            size: Int,
            source: String?,
            gotoMain: Boolean = false
        ) = ThemeSuccessLauncher.startThemeSuccessActivity(activity, widget, size, source, gotoMain)

        fun startThemeSuccessFromImage(activity: FragmentActivity, source: String, imgUrl: String?) =
            ThemeSuccessLauncher.startThemeSuccessFromImage(activity, source, imgUrl)
    }
}
