/*
 * Backs a categorized widget list: it pages widget data from WidgetApi into a shared flow and
 * routes taps on list cells to a preview dialog, an interstitial ad or the editor screens.
 * itemChildClick turns a tapped cell into a widget or theme plus a size. Non-subscribers tapping a
 * non-shortcut widget get a preview dialog whose buttons lead to showDownloadWidget or showAd.
 * Every other tap goes through an optional 700 ms loading dialog to widgetItemClick or
 * themeItemClick. showAd and handleDownloadResult end in startDetailActivity, and the shared state
 * is pageNum plus the dialog held in AdLoadingHolder.
 */
package com.lorvotec.widget.viewmodel

import adcallback.AdLoadCallback
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import loading.AdLoadingHolder
import com.lorvotec.shortcut.app.themes.activity.SuperPreActivityOne
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.widget.activity.EditShortcutLauncher
import com.lorvotec.widget.activity.EditShortcutWidgetActivity
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.adapter.WidgetListAdapter
import com.lorvotec.widget.dialog.OnButtonClickListener
import com.lorvotec.widget.dialog.WidgetDownloadFragment
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment
import com.lorvotec.widget.dialog.WidgetPreviewDialogHelper
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.model.WidgetSize
import kotlin.random.Random
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.WidgetApi
import widgetheme.icon.wallpaper.widgetsart.R

class CategoryWidgetsViewModel : ViewModel() {

    /**
     * Created with no replay and no buffer, so each emit waits until current collectors take the
     * value, and a value emitted while nothing collects is dropped rather than kept for a later
     * collector.
     */
    private val _widgetsList = MutableSharedFlow<WidgetListBean?>()
    val widgetsList = _widgetsList.asSharedFlow()

    /**
     * One-based page counter: loadData resets it to 1 for a fresh load, increments it for
     * load-more, and steps it back after a failed load-more.
     */
    var pageNum: Int = 1

    /**
     * Percentage read once, on first use; a non-numeric config value falls back to 0.
     * showDownloadWidget compares it with Random.nextInt(100), which yields 0..99, so 0 never
     * shows the ad, 30 shows it about 30% of the time, and 100 or more always shows it.
     */
    private val widgetGetInterShowRate: Int by lazy {
        try {
            RemoteConfigRepository.getString2("widget_get_inter_show", "0").toInt()
        } catch (e: Exception) {
            0
        }
    }

    private fun reportWidgetClick(item: WidgetInfo) {
        val parameters = Bundle().apply {
            putString("name", item.name)
            putString("category", item.category)
        }
        AnalyticsLogger.logEvent("widget", "click", parameters)
    }

    /**
     * Opens the editor at once when the loading dialog is on screen, the user is subscribed, or
     * the roll misses. The roll is drawn from 0..100 inclusive, 101 values, so with
     * home_inter_show at 50 the ad is tried for rolls 0..49.
     */
    private fun showAd(
        context: Activity, item: WidgetInfo, size: WidgetSize?, close: ImageView,
        progressBar: ProgressBar, dialogFragment: WidgetPreviewDialogFragment
    ) {
        val adShowRate = RemoteConfigRepository.getLong2("home_inter_show", 0)
        val randNum = (0..100).random()
        if (AdLoadingHolder.dialog?.isShowing == true || SubscribeManager.subscribed || randNum >= adShowRate) {
            startDetailActivity(size, item, context, dialogFragment)
        } else {
            // The close button stays hidden while the ad plays so the preview cannot be dismissed
            // mid-ad; onAdCompleted restores it before opening the editor, once the ad is closed
            // or fails to load.
            close.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
            // Each outcome is handled: a loaded unit is shown immediately, while a failed load or
            // a closed ad both run onAdCompleted, so the editor opens whether or not the ad was
            // seen.
            val completionCallback = object : AdLoadCallback() {
                override fun onAdLoaded(unitId: String) {
                    super.onAdLoaded(unitId)
                    AdManager.showFirstAvailableUnit(context, unitId)
                }

                override fun onAdFailed(unitId: String) {
                    super.onAdFailed(unitId)
                    onAdCompleted()
                }

                override fun onAdClosed(unitId: String) {
                    super.onAdClosed(unitId)
                    onAdCompleted()
                }

                fun onAdCompleted() {
                    progressBar.visibility = View.GONE
                    close.visibility = View.VISIBLE
                    startDetailActivity(size, item, context, dialogFragment)
                }
            }

            // The slot name matches the one checked in showDownloadWidget; the callback above
            // decides what happens next.
            AdManager.showSlotAd(context, "detailInterstitial", completionCallback)
        }
    }

    /**
     * The optional interstitial runs before anything else, so it can appear even when the widget
     * has no id and the method returns early.
     */
    fun showDownloadWidget(
        context: Activity, fm: FragmentManager, item: WidgetInfo, size: WidgetSize?, close: ImageView,
        progressBar: ProgressBar, dialogFragment: WidgetPreviewDialogFragment
    ) {
        if (Random.nextInt(100) < widgetGetInterShowRate) {
            // A cached ad is shown first when one exists, and showDetailInterstitial is then
            // called whether or not a cached ad was found.
            if (AdManager.initAdManager()?.slotLoader?.hasCachedAd("detailInterstitial") == true) {
                AdManager.showFirstAvailableUnit(
                    context,
                    "detailInterstitial"
                )
            }
            AdManager.showDetailInterstitial(context)
        }
        // Without an id there is nothing to download, so neither the result listener nor the
        // download fragment is set up.
        val widgetId = item.id ?: return
        val downConfirmResultFragmentRequestKey = "widget_download_request_code"
        // The listener is registered on the preview dialog's child fragment manager, with the
        // dialog as lifecycle owner, before the download fragment is shown. Results sent under
        // this key on that manager reach PreviewResultListener only while the dialog is alive.
        dialogFragment.childFragmentManager.setFragmentResultListener(
            downConfirmResultFragmentRequestKey,
            dialogFragment,
            PreviewResultListener(context, close, progressBar, dialogFragment, item, size, this),
        )

        //显示下载Fragment
        val downloadFragment = WidgetDownloadFragment().apply {
            // The download fragment reads the widget id from its arguments under "widget_id".
            arguments = Bundle().apply {
                putString("widget_id", widgetId)
            }
        }
        AnalyticsLogger.logSimpleEvent("widget_downloading", "show")
        // Shown on the same child fragment manager the listener was registered on.
        downloadFragment.showAllowingStateLoss(dialogFragment.childFragmentManager, "widget_download")
    }

    /**
     * Refreshes the preview button and then goes through showAd, which ends in startDetailActivity
     * either directly or after the ad.
     */
    fun handleDownloadResult(
        dialogFragment: WidgetPreviewDialogFragment, context: Activity, item: WidgetInfo, size: WidgetSize?,
        close: ImageView, progressBar: ProgressBar,
    ) {
        //处理下载结果
        dialogFragment.updateBtnContent()
        showAd(context, item, size, close, progressBar, dialogFragment)
    }

    /**
     * The editor is chosen by category: "shortcut" items go to EditShortcutLauncher and all others
     * go to WidgetChoiceActivity, each given the size ordinal. A null size skips the launch, but
     * the preview dialog is still dismissed.
     */
    internal fun startDetailActivity(
        size: WidgetSize?,
        item: WidgetInfo,
        activity: Activity,
        dialogFragment: WidgetPreviewDialogFragment,
    ) {
        size?.run {
            if (item.category == "shortcut") {
                EditShortcutLauncher.startEditActivity(
                    activity,
                    item,
                    ordinal,
                )
            } else {
                WidgetChoiceActivity.startWidgetChoice(activity, item, ordinal)
            }

        }
        dialogFragment.dismissDialog(false)
    }

    /**
     * The theme is emitted into PreviewViewModel's shared theme flow from a coroutine, and the
     * preview activity is started right after launching it.
     */
    internal fun themeItemClick(theme: Theme, activity: Activity) {
        AnalyticsLogger.logSimpleEvent("super_widget", "click")
        viewModelScope.launch {
            PreviewViewModel._themeModel.emit(theme)
        }
        activity.startActivity(Intent(activity, SuperPreActivityOne::class.java))
    }

    /**
     * Same routing as startDetailActivity but with a required size, a click report, and no dialog
     * to dismiss.
     */
    internal fun widgetItemClick(item: WidgetInfo, size: WidgetSize, activity: Activity) {
        reportWidgetClick(item)
        if (item.category == "shortcut") {
            EditShortcutLauncher.startEditActivity(
                activity,
                item,
                size.ordinal,
            )
        } else {
            WidgetChoiceActivity.startWidgetChoice(activity, item, size.ordinal)
        }
    }

    /**
     * Maps the tapped card to a widget index and size using the row's viewType. For example,
     * cvWidget1 takes index 0, LARGE for type 3 and SMALL otherwise. cvWidget2 in a type-1 row
     * with one widget falls back to index 0 as MEDIUM; in type 2 it is index 1 SMALL; in other
     * types it is index 1 LARGE. cvWidget3 is index 2 SMALL.
     */
    fun itemChildClick(view: View, position: Int, fm: FragmentManager, activity: Activity, adapter: WidgetListAdapter?) {
        var item: WidgetInfo? = null
        var themeItem: Theme? = null
        var widgetSize: WidgetSize? = null
        // An out-of-range get on a short list throws here; the finally block still runs with
        // whatever was assigned before the throw, which leaves item null.
        try {
            adapter?.getItem(position)?.run {
                val category = viewType

                when (view.id) {
                    R.id.cvWidget1 -> {
                        widgetSize = if (3 == category) {
                            WidgetSize.LARGE
                        } else {
                            WidgetSize.SMALL
                        }
                        item = widgetList?.get(0)
                    }

                    R.id.cvWidget2 -> {
                        if (1 == category) {
                            if ((widgetList?.size ?: 0) >= 2) {
                                item = widgetList?.get(1)
                            } else {
                                item = widgetList?.get(0)
                            }
                        } else {
                            item = widgetList?.get(1)
                        }
                        widgetSize = when (category) {
                            1 -> {
                                WidgetSize.MEDIUM
                            }

                            2 -> {
                                WidgetSize.SMALL
                            }

                            else -> {
                                WidgetSize.LARGE
                            }
                        }
                    }

                    R.id.cvWidget3 -> {
                        widgetSize = WidgetSize.SMALL
                        item = widgetList?.get(2)
                    }

                    R.id.theme1 -> {
                        themeItem = this.themeList?.get(0)
                    }

                    R.id.theme2 -> {
                        themeItem = this.themeList?.get(1)
                    }
                }
            }
        } catch (e: Exception) {
            // A missing widget or theme at the clicked index leaves nothing selected
        } finally {
            // Whenever item is set, widgetSize is set too, because each branch that assigns item
            // either sets the size first or sets it right after with code that cannot throw. The
            // !! on widgetSize below depends on this.
            item?.run {
                if (!SubscribeManager.subscribed && !isShortcut()) {
                    reportWidgetClick(this)
                    // The ordinal may be null if no size was chosen; the dialog's two buttons lead
                    // to the download path or straight to showAd.
                    WidgetPreviewDialogHelper.showWidgetPreviewDialog(fm, this, widgetSize?.ordinal)
                        .setOnButtonClickListener(object : OnButtonClickListener {
                            override fun onBtnClick(
                                item: WidgetInfo,
                                close: ImageView,
                                progressBar: ProgressBar,
                                dialogFragment: WidgetPreviewDialogFragment,
                            ) {
                                showDownloadWidget(activity, fm, item, widgetSize, close, progressBar, dialogFragment)
                            }

                            override fun onAdsClick(
                                item: WidgetInfo,
                                close: ImageView,
                                progressBar: ProgressBar,
                                dialogFragment: WidgetPreviewDialogFragment,
                            ) {
                                //show interstitial ad
                                showAd(activity, item, widgetSize, close, progressBar, dialogFragment)
                            }
                        })
                } else if (AdLoadingHolder.isAdReady()) {
                    // A tap while the loading dialog is already up is ignored, so repeated taps
                    // cannot stack dialogs or launch the editor twice.
                    if (!AdLoadingHolder.isDialogShowing()) {
                        val dialogView = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                        val dialog = DialogBuilder(activity).apply {
                            setContentView(dialogView.root)
                            canceledOnTouchOutside = false
                            cancelable = false
                            style = R.style.Dialog
                            width = SystemUtils.screenWidth
                            height = SystemUtils.getScreenHeight()
                        }.create().also {
                            // Stored in AdLoadingHolder so that isDialogShowing and showAd's check
                            // both see this dialog while it is up.
                            AdLoadingHolder.dialog = it
                        }

                        // Navigation waits for the dialog to appear, then keeps the spinner for
                        // 700 ms before dismissing and opening the editor on the main thread.
                        // viewModelScope cancels this wait if the ViewModel is cleared first.
                        dialog.setOnShowListener {
                            dialogView.loadingLayout.loadingIV.isVisible = true
                            viewModelScope.launch(Dispatchers.IO) {
                                delay(700)
                                withContext(Dispatchers.Main) {
                                    dialogView.loadingLayout.loadingIV.isGone = true
                                    AdLoadingHolder.dialog?.dismiss()
                                    widgetItemClick(this@run, widgetSize!!, activity)
                                }
                            }
                        }

                        AdLoadingHolder.dialog?.show()
                    }
                } else {
                    widgetItemClick(this@run, widgetSize!!, activity)
                }
            }
        }

        // Themes skip the subscription check and the preview dialog; they only pass through the
        // same ad-ready loading dialog.
        themeItem?.run {
            if (AdLoadingHolder.isAdReady()) {
                if (!AdLoadingHolder.isDialogShowing()) {
                    val dialogView = DialogAdLoadingBinding.inflate(LayoutInflater.from(activity))
                    val dialog = DialogBuilder(activity).apply {
                        setContentView(dialogView.root)
                        canceledOnTouchOutside = false
                        cancelable = false
                        style = R.style.Dialog
                        width = SystemUtils.screenWidth
                        height = SystemUtils.getScreenHeight()
                    }.create().also {
                        AdLoadingHolder.dialog = it
                    }

                    dialog.setOnShowListener {
                        dialogView.loadingLayout.loadingIV.isVisible = true
                        viewModelScope.launch(Dispatchers.IO) {
                            delay(700)
                            withContext(Dispatchers.Main) {
                                dialogView.loadingLayout.loadingIV.isGone = true
                                AdLoadingHolder.dialog?.dismiss()
                                themeItemClick(this@run, activity)
                            }
                        }
                    }

                    AdLoadingHolder.dialog?.show()
                }
            } else {
                themeItemClick(this@run, activity)
            }
        }
    }

    /**
     * Runs entirely on the IO dispatcher and answers every call with exactly one emission, either
     * the fetched page or an empty bean on failure.
     */
    suspend fun loadData(categories: String, isLoadMore: Boolean = false) {
        withContext(Dispatchers.IO) {
            try {
                if (isLoadMore) {
                    pageNum++
                } else {
                    pageNum = 1
                }

                // Reuse the cached service, creating and caching it on first use
                val className = WidgetApi::class.java.name
                // The Retrofit service is looked up in RequestManager's cache by class name and
                // created and cached only on a miss. A failed creation is only logged here.
                var service: Any? = RequestManager.serviceCache?.get(className)
                if (service == null) {
                    try {
                        service = RequestManager.retrofit?.create(WidgetApi::class.java)
                        if (service != null) {
                            RequestManager.serviceCache?.put(className, service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // If no service could be obtained, the cast fails and the outer catch treats it
                // like any other request error. Pages are requested 20 items at a time.
                val result =
                    (service as WidgetApi).listWidgetsByCategory(pageNum.toString(), categories, "20")
                // The response is normalized so collectors always get a bean with a non-null list.
                if (result.data == null) {
                    result.data = WidgetListBean(isLoadMore, false, categories, ArrayList())
                } else if (result.data?.list == null) {
                    result.data?.list = ArrayList()
                }
                result.data?.isLoadMore = isLoadMore
                // More pages are reported whenever this page returned items. A final page of 7
                // items still reports more, and only the next, empty page reports none.
                result.data?.hasLoadMore = !result.data?.list.isNullOrEmpty()
                _widgetsList.emit(result.data)
            } catch (e: Exception) {
                // Only a failed load-more rolls back: failing to fetch page 3 returns the counter
                // to 2, while a failed fresh load stays at 1.
                if (pageNum > 1) {
                    pageNum--
                }
                // The failure emits an empty bean built the same way as for a null response, so
                // collectors can stop their loading state.
                _widgetsList.emit(WidgetListBean(isLoadMore, false, categories, ArrayList()))
            }
        }
    }

}
