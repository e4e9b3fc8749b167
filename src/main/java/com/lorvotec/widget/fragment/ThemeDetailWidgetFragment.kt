/*
 * Lists a theme's widgets in a two-column grid and gates locked widgets behind a rewarded ad, a
 * gem payment or a VIP subscription. initView reads the theme and source from the arguments, wires
 * the loading and empty views, then runs initAdapter, loadData and refreshBottomBtn in that order.
 * The adapter's watchAdDataPos marks the one item waiting on an ad; clicks are ignored while it is
 * set, and onWatchAdFinished or gemsUnlock clear it back to -1. Permission results for request
 * codes 1111 and 1112 are routed back into the injected widgetDetailDialog to continue its weather
 * location request.
 */
package com.lorvotec.widget.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.fragment.ChangeIconFragment
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.showPermissionRationale
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.LoadingViewModel
import com.lorvotec.shortcut.databinding.FragmentThemeDetailWidgetBinding
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.dialog.WidgetThemePreviewDialogFragment
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.viewmodel.WidgetWatchAdViewModel
import analytics.AnalyticsLogger
import app.AppContextHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import repository.GemsRepositoryImpl
import unnamed.CoinClickLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import widgetheme.icon.wallpaper.widgetsart.R

@AndroidEntryPoint
class ThemeDetailWidgetFragment :
    Hilt_ThemeDetailWidgetFragment<FragmentThemeDetailWidgetBinding>(),
    View.OnClickListener {

    /**
     * Assigned only in initView, and only when the arguments carry a theme; loadData runs only
     * after that assignment.
     */
    private lateinit var theme: Theme
    /**
     * True when the theme is VIP-only; while false, no widget is treated as locked and the unlock
     * bar stays hidden.
     */
    private var vip = false

    private val loadingViewModel: LoadingViewModel by viewModels()
    private val watchAdViewModel: WidgetWatchAdViewModel by viewModels()

    /**
     * Internal so onWatchAdFinished and the ad listener can reset watchAdDataPos and rebind items.
     */
    internal val widgetAdapter: WidgetAdapter by lazy {
        WidgetAdapter(WidgetSize.SMALL, "theme_detail")
    }

    /**
     * Read once when the fragment is built, defaulting to 200; the same value is shown on the gems
     * button and spent in onClick.
     */
    private val cost = RemoteConfigRepository.getLong2("widgets_cost", 200)
    private var pageSource: String = "theme_detail"

    @Inject
    lateinit var widgetDetailDialog: WidgetDetailDialog

    private fun initAdapter() {
        binding.rvWidgets.apply {
            // With two spans, positions 0, 3, 6 and so on fill a whole row, while pairs such as 1
            // and 2 share a row.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType = widgetAdapter.getItemViewType(position)
                        // the load-more view and every third item take the full row
                        return if (itemViewType == 268436002 || position % 3 == 0) 2 else 1
                    }
                }
            }
            adapter = widgetAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.data[position] ?: return@setOnItemClickListener
                    val widgetInfo = item as? WidgetInfo ?: return@setOnItemClickListener
                    // Another item is still waiting on its ad result, so further clicks are
                    // dropped until watchAdDataPos returns to -1.
                    if (widgetAdapter.watchAdDataPos != -1) return@setOnItemClickListener
                    // Matches the span rule above: position 6 is full width and opens as MEDIUM,
                    // while position 4 opens as SMALL.
                    val widgetSize: WidgetSize = if (position % 3 == 0) WidgetSize.MEDIUM else WidgetSize.SMALL
                    // A widget counts as locked only when the theme is VIP-only, the widget is not
                    // unlocked and the user has no subscription.
                    if (vip
                        && !WidgetManager.isWidgetUnlocked(widgetInfo, -1)
                        && !SubscribeManager.isVip()
                    ) {
                        // Rebinding the item lets the adapter draw it with watchAdDataPos set
                        // while the ad is pending.
                        widgetAdapter.watchAdDataPos = position
                        widgetAdapter.notifyItemChanged(position)
                        val activity = activity
                        val bundle = Bundle()
                        bundle.putString("name", widgetInfo.name)
                        AnalyticsLogger.logEventWithSource("unlock_ad", "click", bundle, "widget")
                        // The ad is shown only when the host is a BaseActivity. The listener
                        // carries the item, fragment, position and size so onWatchAdFinished can
                        // finish the unlock.
                        if (activity is BaseActivity<*>) {
                            AdManager.showUnlockRewardAdWithListener(
                                activity,
                                ThemeDetailWidgetAdListener(
                                    activity,
                                    item,
                                    this@ThemeDetailWidgetFragment,
                                    position,
                                    widgetSize
                                )
                            )
                        }
                    } else {
                        // Unlocked widgets, and every widget of a non-VIP theme, go straight to
                        // the detail flow.
                        showDetailDialog(widgetInfo, widgetSize)
                    }
                }
            }
        }
    }

    private fun initUnlockBtn(isShow: Boolean) {
        if (isShow) {
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
            // The extra 90dp bottom padding leaves room for the unlock bar, so the last rows can
            // scroll clear of it.
            binding.rvWidgets.setPadding(0, SystemUtils.dipToPx(15), 0, SystemUtils.dipToPx(90))
        } else {
            binding.layoutUnlock.llUnlock.visibility = View.GONE
            binding.rvWidgets.setPadding(0, SystemUtils.dipToPx(15), 0, 0)
        }
    }

    /**
     * When theme.widgets is null or empty, the empty message shows and that null or empty list is
     * still passed to setList.
     */
    private fun loadData() {
        lifecycleScope.launch {
            if (theme.widgets.isNullOrEmpty()) {
                loadingViewModel.showMsg()
            } else {
                loadingViewModel.hideMsg()
            }
            loadingViewModel.hideLoading()
            widgetAdapter.setList(theme.widgets)
        }
    }

    /**
     * An empty adapter leaves isUnlocked false, so a VIP theme with no widgets still shows the
     * unlock bar. With three widgets and one locked, the bar also shows. It hides only when every
     * item is unlocked or the user subscribes.
     */
    internal fun refreshBottomBtn() {
        if (vip && !SubscribeManager.isVip()) {
            var isUnlocked = false
            val data = widgetAdapter.data
            if (data.isNotEmpty()) {
                isUnlocked = true
                data.forEach {
                    if (!WidgetManager.isWidgetUnlocked(it, -1)) {
                        isUnlocked = false
                    }
                }
            }
            initUnlockBtn(!isUnlocked)
        } else {
            initUnlockBtn(false)
        }
    }

    /**
     * Does nothing unless the host is a ThemeDetailActivity whose isSelectWidgets returns true.
     * Non-subscribers first see a preview dialog, whose download listener opens the detail dialog.
     * Subscribers go straight to the detail dialog. showLoading reaches only the preview dialog.
     */
    internal fun showDetailDialog(
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        showLoading: Boolean = false
    ) {
        val activity = activity as? ThemeDetailActivity ?: return
        if (!activity.isSelectWidgets()) {
            return
        }
        if (!SubscribeManager.isVip()) {
            val previewDialog = WidgetThemePreviewDialogFragment()
            previewDialog.arguments = Bundle().apply {
                putParcelable("widget_info", widgetInfo)
                putInt("widget_size", widgetSize.ordinal)
                putBoolean("widget_show_loading", showLoading)
            }
            previewDialog.showAllowingStateLoss(activity.supportFragmentManager, "widget_theme_preview_dialog")
            previewDialog.setWidgetDownloadListener {
                AnalyticsLogger.logSimpleEvent("themewidget_loading", "btn_apply")
                widgetDetailDialog.show(activity, widgetInfo, pageSource, this, widgetSize)
            }
        } else {
            widgetDetailDialog.show(activity, widgetInfo, pageSource, this, widgetSize)
        }
    }

    override fun getSource(): String {
        return "theme_detail"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeDetailWidgetBinding {
        return FragmentThemeDetailWidgetBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments or a theme, the method returns before any view or listener is set up.
        arguments?.apply {
            theme = getParcelable(ChangeIconFragment.THEME) ?: return
            pageSource = getString(SOURCE, "theme_detail")
            vip = theme.isVip()
            loadingViewModel.loadingIV = binding.loadingLayout.loadingIV
            loadingViewModel.hintIV = binding.emptyLayout.hintIV
            loadingViewModel.hintTitleTV = binding.emptyLayout.hintTitleTV

            // This fragment handles both unlock buttons in onClick.
            binding.layoutUnlock.vipUnlock.setOnClickListener(this@ThemeDetailWidgetFragment)
            binding.layoutUnlock.gemsUnlock.setOnClickListener(this@ThemeDetailWidgetFragment)
            binding.layoutUnlock.tvGemsUnlock.text = cost.toString()
            // lifecycleScope dispatches on Main.immediate, so when called on the main thread
            // loadData has filled the adapter before refreshBottomBtn reads its data.
            initAdapter()
            loadData()
            refreshBottomBtn()
        }
    }

    override fun initObserves() {
        // A StateFlow also emits its current value when collection starts, so the bar and the item
        // lock states are refreshed once at start and on every VIP change.
        SubscribeManager.vipStateFlow.asStateFlow().onEach {
            refreshBottomBtn()
            widgetAdapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.vipUnlock -> {
                AnalyticsLogger.logSourcedEvent(
                    "subs_entry",
                    "click",
                    "widget"
                )
                // The VIP screen opens only while the fragment is attached to an activity.
                activity?.let { VipLauncher.launch(it, "details") }
            }

            R.id.gemsUnlock -> {
                // The remote-config Long is narrowed to Int for spendGems.
                CoinClickLogger.logClick("widget")
                (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).spendGems(cost.toInt())
            }
        }
    }

    override fun onDestroyView() {
        // The injected dialog is closed here so it does not outlive the fragment's view.
        widgetDetailDialog.dismissDialog()
        super.onDestroyView()
    }

    /**
     * watchAdDataPos is cleared before the empty check, so a pending ad marker is reset even when
     * there is nothing to unlock.
     */
    override fun gemsUnlock() {

        val list: MutableList<WidgetInfo> = widgetAdapter.data;
        widgetAdapter.watchAdDataPos = -1
        if (list.isNullOrEmpty()) return

        lifecycleScope.launch {
            // The unlock loop runs on Dispatchers.Default. join makes the adapter refresh and bar
            // hiding wait until every widget is unlocked, and those run back on the main thread.
            val job = launch {
                withContext(Dispatchers.Default) {
                    list.forEach {
                        WidgetManager.unlockWidget(it, -1)
                    }
                }
            }
            job.join()

            widgetAdapter.notifyDataSetChanged()
            initUnlockBtn(false)
        }
    }

    /**
     * Code 1111 is the location request. When it is granted and the dialog has no fragment, the
     * stored location request resumes. With a fragment, it resumes directly below Android 10, and
     * from Android 10 on background location is requested through that fragment with code 1112.
     * When it is denied and no rationale should be shown, a rationale appears below Android 10,
     * and from Android 10 on the app settings open.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activity = activity ?: return
        if (requestCode == 1111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (widgetDetailDialog.fragment == null) {
                    val widgetInfo = widgetDetailDialog.widgetInfo
                    val source = widgetDetailDialog.source
                    // The non-empty check is what keeps the later source!! from throwing.
                    if (widgetInfo != null && !TextUtils.isEmpty(source)) {
                        widgetDetailDialog.requestWeatherLocation(
                            activity,
                            widgetInfo,
                            source!!
                        )
                    }
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val widgetInfo = widgetDetailDialog.widgetInfo
                        val source = widgetDetailDialog.source
                        if (widgetInfo != null && !TextUtils.isEmpty(source)) {
                            widgetDetailDialog.requestWeatherLocation(
                                activity,
                                widgetInfo,
                                source!!
                            )
                        }
                    } else {
                        widgetDetailDialog.fragment!!.requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            1112
                        )
                    }
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (widgetDetailDialog.fragment != null) {
                        widgetDetailDialog.fragment!!.showPermissionRationale(
                            activity.getString(R.string.weather_location_permissions)
                        );
                    }
                } else {
                    SystemUtils.openAppSettings(activity)
                }
            }
        }
        // The location request is resumed whether or not background location was granted, after
        // skipNextAdOpen is reset to false.
        if (requestCode == 1112) {
            AppContextHolder.getApplication().skipNextAdOpen = false
            val widgetInfo = widgetDetailDialog.widgetInfo
            val source = widgetDetailDialog.source
            if (widgetInfo != null && !TextUtils.isEmpty(source)) {
                widgetDetailDialog.requestWeatherLocation(activity, widgetInfo, source!!)
            }
        }
    }

    companion object {

        const val THEME = "theme"
        const val SOURCE = "source"

        /**
         * SOURCE is read back in initView, with "theme_detail" as the fallback when it is absent.
         */
        fun newInstance(theme: Theme, source: String) = ThemeDetailWidgetFragment().apply {
            arguments = Bundle().apply {
                putParcelable(THEME, theme)
                putString(SOURCE, source)
            }
        }

        /**
         * Called for the ad listener after the ad closes. After a 500ms delay, a rewarded result
         * unlocks the widget, clears the pending marker, rebinds the item, opens the detail flow
         * with loading shown and rechecks the bar. Without a reward, only the marker is cleared
         * and the item is rebound.
         */
        @JvmStatic
        fun onWatchAdFinished(
            fragment: ThemeDetailWidgetFragment,
            adListener: ThemeDetailWidgetAdListener,
            data: Any,
            position: Int,
            widgetSize: WidgetSize,
        ) = fragment.apply {
            lifecycleScope.launch {
                delay(500)
                if (adListener.isRewarded) {
                    WidgetManager.unlockWidget(data as WidgetInfo, -1)
                    widgetAdapter.watchAdDataPos = -1
                    widgetAdapter.notifyItemChanged(position)
                    showDetailDialog(data, widgetSize, true)
                    refreshBottomBtn()
                } else {
                    widgetAdapter.watchAdDataPos = -1
                    widgetAdapter.notifyItemChanged(position)
                }
            }
        }

    }

}
