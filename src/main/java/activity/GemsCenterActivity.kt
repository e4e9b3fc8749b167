package activity

import adapter.GemsCenterAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.GemsBaseActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.lorvotec.shortcut.app.icons.fragment.RateDialogFragment
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.NativeCenterViewModel
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.common.widget.DialogBuilder
import com.lorvotec.shortcut.databinding.ActivityGemsCenterBinding
import com.xm.play.billing.BillingManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.parcel.DailyGiftItem
import app.parcel.GemsData
import app.parcel.GemsRateData
import app.parcel.GemsShareData
import app.parcel.GemsTaskItem
import app.parcel.TitledItem
import repository.GemsRepositoryImpl
import viewmodel.GemsDailyGiftViewModel
import viewmodel.GemsPurchaseViewModel
import viewmodel.GemsRateViewModel
import viewmodel.GemsShareViewModel
import viewmodel.GemsWatchVideoViewModel
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Screen that lists gem offers and free-coin tasks in one RecyclerView, starts the data loads and
 * ad loads when the view is set up, and turns view-model flow emissions into dialogs, purchases
 * and ad calls through the collectors nested below.
 */
class GemsCenterActivity : GemsBaseActivity<ActivityGemsCenterBinding>() {

    /**
     * Each dialog field stays null until its dialog is first built; dismissGemsDialog sets these
     * five back to null, so the next show builds a fresh dialog.
     */
    internal var dailyGiftDialog: CustomDialog? = null
    internal var backDialog: CustomDialog? = null
    internal var rewardDialog: CustomDialog? = null
    internal var watchVideoDialog: CustomDialog? = null
    internal var notifyDialog: CustomDialog? = null
    var rateDialog: RateDialogFragment? = null
    private var watchVideoPos: Int = 0
    /**
     * Cleared on the first back press that reaches showBackDialog, so the retention dialog can
     * appear at most once per activity instance.
     */
    private var showBackDialog = true

    /**
     * Activity-scoped view models; the five task view models are also handed to the adapter, so
     * list rows and this activity act on the same instances.
     */
    private val adViewModel by viewModels<NativeCenterViewModel>()
    internal val dailyGiftViewModel by viewModels<GemsDailyGiftViewModel>()
    internal val watchVideoViewModel by viewModels<GemsWatchVideoViewModel>()
    internal val shareViewModel by viewModels<GemsShareViewModel>()
    internal val purchaseViewModel by viewModels<GemsPurchaseViewModel>()
    internal val rateViewModel by viewModels<GemsRateViewModel>()

    lateinit var gemsCenterAdapter: GemsCenterAdapter

    override fun getViewBinding() = ActivityGemsCenterBinding.inflate(layoutInflater)

    override fun getSource(): String = "gems"

    override fun initView(savedInstanceState: Bundle?) {
        // True only when a non-zero "sign_has_show" time is stored and that time plus 72 hours
        // (259,200,000 ms) is still ahead; e.g. a value stored 48 hours ago leaves 24 hours, so
        // hasShow is true.
        val hasShow = MmkvStore.getLong("sign_has_show", 0L) != 0L && MmkvStore.getLong("sign_has_show", 0L) + 1000 * 60 * 60 * 72 - System.currentTimeMillis() > 0
        if (!hasShow) {
            GemsRepositoryImpl.getInstance() as GemsRepositoryImpl
            MmkvStore.putBoolean("gems_new", false)
        }

        AnalyticsLogger.logSimpleEvent("coin_task", "show")
        binding.ivClose.setOnClickListener { onBackPressed() }
        initAdapter()
        initData()
        loadAd()
        // The reward dialog opens only when the caller passed gemsNotEnough = true and
        // checkOnErrorTimes() returns at least 2.
        if (intent?.getBooleanExtra(GemsCenterActivity.GEMS_NOT_ENOUGH, false) == true && (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).checkOnErrorTimes() >= 2) {
            showRewardDialog()
        }
    }

    override fun initObserves() {
        super.initObserves()
        // collect suspends its coroutine, so each flow gets its own launch; collected one after
        // another in a single coroutine, a flow that never completes would block the ones after
        // it. The integer picks the branch in GemsFlowCollector.
        lifecycleScope.launch { purchaseViewModel.proceedPurchaseFlow.collect(collector = GemsFlowCollector(this@GemsCenterActivity, 0)) }
        lifecycleScope.launch { dailyGiftViewModel.getShowDialog().collect(GemsFlowCollector(this@GemsCenterActivity, 1)) }
        lifecycleScope.launch { watchVideoViewModel.isReward.collect(GemsFlowCollector(this@GemsCenterActivity, 2)) }
        lifecycleScope.launch { rateViewModel.showDialog.collect(GemsFlowCollector(this@GemsCenterActivity, 3)) }
        // This flow is read from the RateDialogFragment companion, not from an instance, and is
        // collected only while this activity's lifecycleScope is active.
        lifecycleScope.launch { RateDialogFragment._click.collect(GemsRateClickCollector(this@GemsCenterActivity)) }
    }

    // 初始化RecyclerView
    private fun initAdapter() {
        gemsCenterAdapter = GemsCenterAdapter(watchVideoViewModel, shareViewModel, purchaseViewModel, dailyGiftViewModel, rateViewModel)
        // Scrolling is turned off in both directions, so the RecyclerView itself never scrolls its
        // rows.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        binding.rvTask.layoutManager = layoutManager
        binding.rvTask.adapter = gemsCenterAdapter
    }

    private fun initData() {
        // The four task jobs run concurrently inside one coroutine. setData starts only after all
        // four have finished, and the two purchase items are read after the awaits, index 0 as the
        // month item and 1 as the week item.
        lifecycleScope.launch {
            val watchVideoTask = async { watchVideoJob(this@GemsCenterActivity) }
            val shareTask = async { shareJob(this@GemsCenterActivity) }
            val dailyGiftTask = async { dailyGiftJob(this@GemsCenterActivity) }
            val rateTask = async { rateJob(this@GemsCenterActivity) }
            setData(
                watchVideoTask.await(),
                shareTask.await(),
                dailyGiftTask.await(),
                rateTask.await(),
                purchaseViewModel.getData(0),
                purchaseViewModel.getData(1)
            )
        }
    }

    /**
     * Row order is title, month, week, title, optional daily gift, watch video, optional rate,
     * optional share. The watch-video row sits at index 5 when the daily gift is listed and at
     * index 4 when it is not; rate and share rows are skipped when null.
     */
    private fun setData(watchVideoItem: GemsTaskItem, shareTaskItem: GemsShareData?, dailyGiftItem: DailyGiftItem, rateItem: GemsRateData?, monthItem: GemsData, weekItem: GemsData) {
        val itemList = arrayListOf<Any>()

        itemList.add(TitledItem(getString(R.string.bonus)))
        itemList.add(monthItem)
        itemList.add(weekItem)

        itemList.add(TitledItem(getString(R.string.get_coins_for_free)))
        // Same 72-hour window as in initView: while it is open, the daily gift row is left out.
        val hasShow = MmkvStore.getLong("sign_has_show", 0L) != 0L && MmkvStore.getLong("sign_has_show", 0L) + 1000 * 60 * 60 * 72 - System.currentTimeMillis() > 0
        if (!hasShow) itemList.add(dailyGiftItem)
        itemList.add(watchVideoItem)
        watchVideoPos = itemList.size - 1

        // Rate
        rateItem?.let { itemList.add(it) }

        // Share
        shareTaskItem?.let { itemList.add(it) }

        gemsCenterAdapter.setList(itemList)
    }

    /**
     * Either TextView may be null, in which case it is left alone. With complete == 0 the task
     * amount shows total - 10, e.g. total 30 shows "20"; otherwise it shows complete. Any
     * exception from formatting is swallowed and leaves the text unchanged.
     */
    internal fun setWatchVideoUi(complete: Int, total: Int, task3Amount: TextView? = null, rewardDialog: TextView? = null) {
        try {
            rewardDialog?.text = String.format(
                getString(R.string.gems_dialog_watch_ad_earn_coins), total.toString()
            )

            task3Amount?.text = String.format(
                getString(R.string.gems_dialog_earn_coins), if (complete == 0) (total - 10).toString() else complete.toString()
            )
        } catch (_: Exception) {
        }
    }

    /**
     * The VIP float is dismissed and every dialog is closed before super.onDestroy; rateDialog is
     * only dropped, not dismissed.
     */
    override fun onDestroy() {
        if (VipFloatHelper.isFloatShowing()) {
            VipFloatHelper.dismissFloat()
        }
        rateDialog = null
        dismissGemsDialog()
        AnalyticsLogger.logSimpleEvent("task", "close")
        super.onDestroy()
    }

    override fun subscribeStateChange(bought: Boolean) {
        super.subscribeStateChange(bought)
        // A completed subscription ends this screen.
        if (bought) finish()
    }

    override fun onBackPressed() {
        // The retention dialog needs both the one-time flag and watchVideoViewModel.isShowAd().
        // Otherwise a showing VIP float is closed first, and only when none was showing does back
        // reach the default handling.
        if (showBackDialog && watchVideoViewModel.isShowAd()) {
            showBackDialog()
        } else if (!VipFloatHelper.closeFloatIfShowing()) {
            super.onBackPressed()
        }
    }

    private fun loadAd() {
        lifecycleScope.launch {
            // The interstitial is requested in the same coroutine, after loadAd returns.
            adViewModel.loadAd(binding.flAd)
            AdManager.showDetailInterstitial(this@GemsCenterActivity)
        }
    }

    /**
     * Dismisses and nulls each of the five dialog fields; rateDialog is not touched here.
     */
    internal fun dismissGemsDialog() {
        rewardDialog?.dismiss()
        rewardDialog = null

        backDialog?.dismiss()
        backDialog = null

        watchVideoDialog?.dismiss()
        watchVideoDialog = null

        dailyGiftDialog?.dismiss()
        dailyGiftDialog = null

        notifyDialog?.dismiss()
        notifyDialog = null
    }

    private fun showBackDialog() {
        // The flag is cleared before the guard, so a press that returns early still uses up the
        // one chance.
        showBackDialog = false
        if (backDialog?.isShowing == true || isFinishing) {
            return
        }
        AnalyticsLogger.logSimpleEvent("retain_pop", "show")
        lifecycleScope.launch { runBackDialog(this@GemsCenterActivity) }
    }

    private fun showNotifyDialog() {
        // Nothing happens while the activity is stopped or finishing, or while the dialog is
        // already up.
        if (isStopped || isFinishing || notifyDialog?.isShowing == true) {
            return
        }

        // The dialog is built once and then reused for as long as the field stays non-null.
        if (notifyDialog == null) {
            notifyDialog = DialogBuilder(this).apply {
                canceledOnTouchOutside = false
                cancelable = true
                inflateContent(R.layout.dialog_gems_notify)
                style = R.style.Dialog
                width = SystemUtils.screenWidth
                height = Resources.getSystem().displayMetrics.heightPixels
                // OK subscribes to the "AllowNotify" topic and ignores any failure, stores
                // "gems_notify" = true, then closes all dialogs. Closing this one fires the
                // dismiss listener set below.
                setClickListener(R.id.ok) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("AllowNotify")
                    } catch (_: Exception) {
                    }
                    GemsRepositoryImpl.getInstance() as GemsRepositoryImpl
                    MmkvStore.putBoolean("gems_notify", true)
                    dismissGemsDialog()
                    AnalyticsLogger.logSimpleEvent("task_remindpop", "ok")
                }
                setClickListener(R.id.ivClose) {
                    dismissGemsDialog()
                }
            }.create()
        }
        // The listener is set again on every call. Each dismissal requests an interstitial through
        // the daily gift view model and passes NotifyInterstitialCallback as the follow-up.
        notifyDialog?.setOnDismissListener {
            dailyGiftViewModel.showInterstitialAd(this, NotifyInterstitialCallback(this))
            AnalyticsLogger.logSimpleEvent("task_remindpop", "close")
        }
        AnalyticsLogger.logSimpleEvent("task_remindpop", "show")
        notifyDialog?.show()
    }

    private fun showDailyGiftDialog(complete: Int, firstShow: Boolean = false) {
        // Skipped while finishing or while the dialog is already showing.
        if (!isFinishing && dailyGiftDialog?.isShowing != true) {
            if (dailyGiftDialog == null) {
                dailyGiftDialog = DialogBuilder(this).apply {
                    canceledOnTouchOutside = false
                    cancelable = true
                    inflateContent(R.layout.dialog_gems_daily_gift)
                    style = R.style.Dialog
                    width = SystemUtils.screenWidth
                    height = SystemUtils.getScreenHeight()
                    setClickListener(R.id.ok) {
                        dismissGemsDialog()
                        AnalyticsLogger.logSimpleEvent("task_dailypop", "ok")
                    }
                    setClickListener(R.id.ivClose) {
                        dismissGemsDialog()
                    }
                }.create()
                // The coin count is written only when the dialog is built. A failed cast or a
                // missing view is swallowed and leaves the layout's own text.
                try {
                    val content = dailyGiftDialog?.findViewInContent(R.id.content) as TextView
                    content.text = String.format(getString(R.string.gems_dialog_earn_coins), complete.toString())
                } catch (_: Exception) {
                }
            }

            AnalyticsLogger.logSimpleEvent("task_dailypop", "show")
            // firstShow is captured by each call's listener, which replaces the listener set by
            // the previous call.
            dailyGiftDialog?.setOnDismissListener {
                // Only a dialog opened as a first show, with the first completion pending,
                // clears "gems_daily_first" and leads to the notify dialog. Every other dismissal
                // runs the fallback.
                if (firstShow && dailyGiftViewModel.isFirstComplete()) {
                    MmkvStore.putBoolean("gems_daily_first", false)
                    showNotifyDialog()
                } else {
                    runDailyGiftFallback(this@GemsCenterActivity)
                }
                AnalyticsLogger.logSimpleEvent("task_dailypop", "close")
            }
            dailyGiftDialog?.show()
        }
    }

    private fun showWatchVideoDialog() {
        showWatchVideoDialogContent()
    }

    internal fun showRewardDialog() {
        // Does nothing if the reward dialog is already up or the activity is finishing.
        if (rewardDialog?.isShowing == true || isFinishing) {
            return
        }
        showRewardDialogContent()
    }

    /**
     * Holds the activity weakly and calls finishTask on every emission, whatever its value.
     * Emissions arriving after the activity has been collected are ignored.
     */
    internal class GemsRateClickCollector(activity: GemsCenterActivity) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        private val ref = WeakReference(activity)

        override suspend fun emit(value: Boolean) {
            ref.get()?.rateViewModel?.finishTask()
        }
    }

    /**
     * Runs once the interstitial after the notify dialog has closed, or at once when none was
     * ready; the notify dialog ends the chain, so nothing follows.
     */
    internal class NotifyInterstitialCallback(activity: GemsCenterActivity) : () -> Unit {
        private val ref = WeakReference(activity)

        override fun invoke() {}
    }

    /**
     * Holds the activity weakly and chooses its branch by action code: 0 purchase sku, 1 daily
     * gift count, 2 reward flag, 3 rate prompt. Emissions are ignored once the activity is gone.
     */
    private class GemsFlowCollector<T>(activity: GemsCenterActivity, private val action: Int) : FlowCollector<T> {
        private val ref = WeakReference(activity)

        override suspend fun emit(value: T) {
            ref.get()?.let { activity ->
                when (action) {
                    0 -> {
                        // A null sku emission is dropped before the purchase starts.
                        val sku = value as? String ?: return
                        // The purchase is started on the billing singleton with this activity as
                        // the host.
                        BillingManager.getInstance().buySku(activity, sku)
                        AnalyticsLogger.logSimpleEvent("task_popshow", "ok")
                    }
                    1 -> {
                        // A value that is not an Int is dropped. Any other value opens the dialog
                        // as a first show, which enables the notify path in its dismiss listener.
                        val complete = value as? Int ?: return
                        activity.showDailyGiftDialog(complete, true)
                    }
                    // A rewarded video that paid out credits its gems in the watch-video dialog.
                    2 -> if (value == true) activity.showWatchVideoDialog()
                    3 -> {
                        // Every emission replaces rateDialog with a new fragment, whatever the
                        // emitted value, and then asks the rate view model to show its ad.
                        activity.rateDialog = RateDialogFragment()
                        activity.rateViewModel.showAd(activity)
                    }
                }
            }
        }
    }

    companion object {
        const val GEMS_NOT_ENOUGH = "gemsNotEnough"
        const val SOURCE = "source"

        /**
         * Builds an explicit intent carrying the source and gemsNotEnough extras; initView reads
         * gemsNotEnough to decide whether to open the reward dialog.
         */
        fun start(context: Context, source: String, gemsNotEnough: Boolean) {
            val intent = Intent(context, GemsCenterActivity::class.java)
            intent.putExtra(SOURCE, source)
            intent.putExtra(GEMS_NOT_ENOUGH, gemsNotEnough)
            context.startActivity(intent)
        }
    }
}
