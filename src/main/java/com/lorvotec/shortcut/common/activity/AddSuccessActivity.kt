/*
 * Shows the result screen after an item is applied, previewing it from the launching intent's
 * extras and logging analytics for each step. initView calls initPreview first, so that `source`
 * and `gotoMain` are set before the native ad, rate dialog and interstitial logic read them. A
 * random roll against a configured percentage decides whether an interstitial appears on entry and
 * on back. When the entry roll fails, a VIP float and possibly a share dialog appear instead. The
 * share dialog is gated by checkNeedShowShare, which compares day strings built from timestamps
 * kept in MmkvStore, and sharing grants gems and decrements a per-day counter.
 */
package com.lorvotec.shortcut.common.activity

import analytics.AnalyticsLogger
import android.animation.ValueAnimator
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
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.icons.fragment.RateDialogFragment
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.config.getLong2
import com.lorvotec.shortcut.common.config.getString2
import com.lorvotec.shortcut.common.push.PushHelper
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.NativeAdViewModel
import com.lorvotec.shortcut.common.widget.WrapperLinearLayoutManager
import com.lorvotec.shortcut.databinding.ActivityAddSuccessBinding
import com.lorvotec.shortcut.databinding.DialogShareBinding
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import util.ActivityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.GemsRepository
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R
import java.text.SimpleDateFormat
import java.util.Locale

class AddSuccessActivity : BaseActivity<ActivityAddSuccessBinding>() {

    /**
     * Kept so showShareDialog can refuse to stack a second dialog and onDestroy can dismiss a
     * showing one.
     */
    private var shareDialog: Dialog? = null

    /**
     * When true, back() opens MainActivity on the widgets tab before this screen finishes.
     */
    private var gotoMain = false
    /**
     * Percent thresholds, default 50, read once at construction and compared in loadInterstitialAd
     * against a roll of 0..100.
     */
    private val enterProbability = getLong2("resultEnter_inter_show", 50L)
    private val backProbability = getLong2("resultBack_inter_show", 50L)
    private val adViewModel by viewModels<NativeAdViewModel>()

    /**
     * Stays "wall" if the intent or its extras are missing, because initPreview returns before
     * overwriting it.
     */
    var source = "wall"

    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()

    /**
     * Parsed with toInt at construction, so a non-numeric config value throws
     * NumberFormatException here. The same number is granted as gems and shown in the share
     * dialog.
     */
    val awardCount = getString2(
        ThemeSuccessActivity.TASK_SHARE,
        "10"
    ).toInt()
    /**
     * Rolls the back-side interstitial with isEnter false, so the VIP float and share fallback
     * never run on exit.
     */
    private fun back() {
        AnalyticsLogger.logSimpleEvent("${source}_result", "back")
        if (gotoMain) {
            val intent = Intent(this@AddSuccessActivity, MainActivity::class.java)
            intent.putExtra("select_tab", "widgets")
            startActivity(intent)
        }
        loadInterstitialAd(false, false)
        finish()
    }

    override fun getViewBinding(): ActivityAddSuccessBinding {
        return ActivityAddSuccessBinding.inflate(layoutInflater)
    }

    private fun initPreview() {
        val imageUrl: String?
        val intent = intent
        if (intent == null) return
        val bundle = intent.extras
        if (bundle == null) return
        source = bundle.getString(SOURCE, WIDGET)
        gotoMain = bundle.getBoolean(GOTOMAIN)
        val widgetInfo = bundle.getParcelable<WidgetInfo>(WIDGET)
        imageUrl = bundle.getString(IMG_URL);

        // Only these three sources get the extra "type" parameter on the show event.
        if (source == "wall" || source == "icon" || source == WIDGET) {
            val params = bundleOf("type" to "old")
            AnalyticsLogger.logEvent("${source}_result", "show", params)
        } else {
            AnalyticsLogger.logSimpleEvent("${source}_result", "show")
        }

        setTips(source,widgetInfo)

        // With an image URL the method returns after this block, so the lottie and widget-list
        // branches are skipped, even for sources that preview nothing here.
        if (!TextUtils.isEmpty(imageUrl)) {
            if ("wall" == source){
                binding.tvSuccess.text = getString(R.string.set_up_successfully)
                // Preview is 58% of screen width at a 2:3 ratio, e.g. a 1080 px screen gives 626 x
                // 939.
                val width = (SystemUtils.screenWidth * 0.58).toInt();
                val height = (width * 1.5F).toInt()

                val t: TransitionOptions<*, in Drawable> = if (ActivityUtils.shouldSkipTransition(this)) {
                    GenericTransitionOptions.withNoTransition()
                } else {
                    DrawableTransitionOptions.withCrossFade()
                }
                Glide.with(this).load(imageUrl).transition(t).placeholder(R.color.placeholder_color).override(width,height).skipMemoryCache(true).into(binding.ivWallpaper)
            }else if ("icon" == source){
                binding.tvSuccess.text = getString(R.string.install_successfully)
                Glide.with(this).load(imageUrl).placeholder(R.color.placeholder_color).skipMemoryCache(true).into(binding.ivIcon)
            }

            return;
        }
        // The icon result without an image plays a bundled animation; a failure to load it is
        // ignored, and the view is still made visible.
        if ("icon" == source) {
            try {
                binding.tvSuccess.text = getString(R.string.install_successfully)
                binding.lottieSuccess.setAnimation("add_success.json")
                binding.lottieSuccess.playAnimation()
            } catch (_: Exception) {

            }
            binding.lottieSuccess.visibility = View.VISIBLE;
        } else {
            // The stored int is mapped by getWidgetSize, with unknown values falling back to
            // LARGE.
            val widgetSize = bundle.getInt(SIZE, 1)
            if (widgetInfo != null) {
                // The lazy delegate is local, so it is initialised by the very next line.
                val widgetsListAdapter by lazy {
                    WidgetAdapter(getWidgetSize(widgetSize), "add_success")
                }
                widgetsListAdapter.setList(mutableListOf(widgetInfo))
                binding.rvWidget.setHasFixedSize(true)
                binding.rvWidget.adapter = widgetsListAdapter
                binding.rvWidget.layoutManager = WrapperLinearLayoutManager(this)
                binding.tvSuccess.setPadding(0, SystemUtils.dipToPixels(5), 0, 0)
                binding.rvWidget.visibility = View.VISIBLE
            }
            binding.tvSuccess.text = getString(R.string.save_successfully)
        }

    }

    /**
     * The roll has 101 equally likely values and must be strictly below the threshold, so 50 gives
     * a 50/101 chance, 0 never shows and 101 or more always shows. If no main activity is tracked,
     * it returns without the fallback.
     */
    private fun loadInterstitialAd(isEnter: Boolean = true, skipShare: Boolean = false) {
        val random = (0..100).random()
        val probability = if (isEnter) enterProbability else backProbability
        if (random < probability) {
            val activity = ActivityTracker.getMainActivity() ?: return
            AdManager.showSlotAd(
                activity,
                "detailInterstitial",
                SuccessAdListener(activity, isEnter, skipShare, this, 0)
            )
        } else {
            // The fallback runs only on entry, and only when the rate dialog is not about to show.
            if (!isEnter || skipShare) return
            VipFloatHelper.showFloatDialog(this, source)
            if (checkNeedShowShare()) {
                showShareDialog()
            }
        }
    }


    var lottieAnimator: ValueAnimator? = null

    /**
     * Wallpapers hide the tip. A battery-category widget with view type 553 gets the
     * animated-battery tip, and everything else gets the generic one.
     */
    private fun setTips(source: String, widgetInfo: WidgetInfo?) {
        if ("wall" == source) {
            binding.tvTips.visibility = View.GONE
            return
        }
        if (widgetInfo != null && widgetInfo.category == "battery" && widgetInfo.getViewType() == 553) {
            binding.tvTips.text = getString(R.string.add_success_anim_battery_widget_tips)
        } else {
            binding.tvTips.text = getString(R.string.add_success_icon_widget_tips)
        }
    }

    /**
     * initPreview must run first, because the rate and share decisions below depend on `source`.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initPreview()
        adViewModel.loadAd(binding.adContainer)
        binding.ivBack.setOnClickListener {
            VipFloatHelper.closeFloatIfShowing()
            back()
        }
        // Icons never get the rate dialog, and wallpapers wait 800 ms before it is shown.
        val shouldShowRate = if ("icon" == source) false else RateGuide.shouldShow("wall" == source)
        lifecycleScope.launch {
            if ("wall" == source) {
                delay(800)
            }
            showRateDialog(shouldShowRate)
        }
        lifecycleScope.launch {
            // Each close of the rate dialog may open the share dialog, unless the VIP float is up.
            // The collection stops with lifecycleScope.
            RateDialogFragment._close.collect {
                if (checkNeedShowShare() && !VipFloatHelper.isFloatShowing()) {
                    showShareDialog()
                }
            }
        }
        // When the rate dialog will show, the entry fallback skips the share dialog, leaving it to
        // the rate-dialog close handler above.
        loadInterstitialAd(skipShare = shouldShowRate)
        // Clears any pending push detail once this screen has been reached.
        if (PushHelper.detailShown) {
            PushHelper.pendingTitle = ""
            PushHelper.pendingMessage = ""
            PushHelper.detailShown = false
        }
    }

    /**
     * A first back press only closes a showing VIP float, and a second one leaves.
     */
    override fun onBackPressed() {
        if (VipFloatHelper.closeFloatIfShowing()) return
        back()
    }

    override fun initObserves() {
    }

    companion object {
        const val GOTOMAIN = "gotoMain"
        const val SIZE = "size"
        const val WIDGET = "widget"
        private const val IMG_URL = "img_url"
        private const val SOURCE = "source"
        const val WIDGET_SHARE_TIME = "widget_share_time"

        /**
         * Consuming only ACTION_DOWN is enough to stop the back key, and all other keys return
         * false and pass through.
         */
        fun onShareDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                return true
            }
            return false
        }

        fun startAddSuccessActivity(activity: Activity, source: String, imgUrl: String?) =
            AddSuccessLauncher.startAddSuccessActivity(activity, source, imgUrl)
    }

    /**
     * Despite the parameter name it receives the shouldShowRate decision, and it records
     * show_rate_guide after showing.
     */
    fun showRateDialog(isWallpaper: Boolean) {
        if (!isWallpaper) return
        val rateDialogFragment = RateDialogFragment()
        rateDialogFragment.showDialog(supportFragmentManager, "rate")
        MmkvStore.putBoolean("show_rate_guide", true)
    }

    /**
     * Cleanup failures are swallowed so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            if (VipFloatHelper.isFloatShowing()) {
                VipFloatHelper.dismissFloat()
            }

            lottieAnimator?.cancel()
            lottieAnimator = null
            shareDialog?.dismiss()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    /**
     * On Android 13+ wallpaper results wait 300 ms before the dialog. The stopped, finishing and
     * already-showing checks run after that delay, inside the coroutine.
     */
    fun showShareDialog() {
        lifecycleScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && "wall" == source) {
                delay(300)
            }
            if (isStopped || isFinishing) return@launch
            if (shareDialog != null && shareDialog!!.isShowing) return@launch
            val binding = DialogShareBinding.inflate(LayoutInflater.from(this@AddSuccessActivity))
            // A transparent, full-screen window lets the inflated layout draw its own backdrop.
            shareDialog = Dialog(this@AddSuccessActivity).apply {
                setContentView(binding.root)
                // Swallow the back key so the dialog is only closed through its buttons
                setOnKeyListener(ShareDialogKeyListener(0))
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                window?.attributes?.let { layoutParams ->
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    window?.attributes = layoutParams
                }
            }
            shareDialog?.show()
            AnalyticsLogger.logSimpleEvent("pop_share", "show")
            // Stamping this time makes checkNeedShowShare return false for the rest of the day.
            MmkvStore.putLong(System.currentTimeMillis(), "wall_share_time")
            binding.ivClose.setOnClickListener(ShareDialogClickListener(binding, this@AddSuccessActivity, 0))
            binding.tvShare.setOnClickListener(ShareDialogTrackingClickListener(this, binding, this@AddSuccessActivity))
            // A null listener still makes the root clickable, so taps outside the buttons are
            // consumed with no action.
            binding.root.setOnClickListener(null)
            binding.tvShareContent.text =
                getString(
                    R.string.you_will_get_n_coins,
                    awardCount.toString()
                ) + "." + getString(R.string.your_support)
            binding.tvAward.text = "X$awardCount"
        }
    }

    /**
     * A ticked checkbox stamps no_more_time, which makes checkNeedShowShare hide the dialog for
     * the next few days.
     */
    fun onCloseClick(binding: DialogShareBinding, view: View) {
        if (binding.cb.isChecked) {
            MmkvStore.putLong(System.currentTimeMillis(), "no_more_time")
        }
        val params = Bundle()
        params.putString("state", if (binding.cb.isChecked) "1" else "0")
        AnalyticsLogger.logEvent("pop_share_3d", "noshow", params)
        AnalyticsLogger.logSimpleEvent("pop_share_close", "click")
        this@AddSuccessActivity.shareDialog?.dismiss()
    }

    /**
     * The button is disabled at once so a double tap cannot grant gems twice. Any failure,
     * including the chooser launch, is swallowed after the gems may already be added.
     */
    fun onShareClick(binding: DialogShareBinding, view: View) {
        try {
            binding.tvShare.isClickable = false
            val params = Bundle()
            params.putString("state", if (binding.cb.isChecked) "1" else "0")
            AnalyticsLogger.logEvent("pop_share_3d", "noshow", params)
            AnalyticsLogger.logSimpleEvent("pop_share_apply", "click")
            if (binding.cb.isChecked) {
                MmkvStore.putLong(System.currentTimeMillis(), "no_more_time")
            }

            this@AddSuccessActivity.shareDialog?.dismiss()

            // A counter still at its default of 3 marks the day's first share, which stamps
            // task_share_time. After three shares in one day it reaches 0, and checkNeedShowShare
            // returns false until the date changes.
            var needShare = MmkvStore.getInt(ThemeSuccessActivity.TASK_SHARE, 3)
            if (needShare == 3) {
                MmkvStore.putLong(System.currentTimeMillis(), "task_share_time")
            }
            needShare -= 1
            gemsRepository.addGems(awardCount)
            MmkvStore.putInt(needShare, ThemeSuccessActivity.TASK_SHARE)
            val shareText = getString(
                R.string.option_share,
                "https://play.google.com/store/apps/details?id=com.example.widgets&referrer=utm_source%3Dutm_source=share_button"
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Throwable) {
        }
    }

    /**
     * Only non-VIP users from these four sources can see the dialog.
     */
    fun checkNeedShowShare(): Boolean {
        if ((("wall" == source) || source == "widget_sec" || source == "shortcut_edit" || source == "edit_widget") && !SubscribeManager.isVip()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val nowDate = sdf.format(System.currentTimeMillis())
            // An unset timestamp of 0 formats as an epoch-era date, giving a large day gap, so the
            // dialog is allowed.
            var lastDate = sdf.format(MmkvStore.getLong("no_more_time", 0))
            // Days since the user ticked "don't show again"
            var deltaDay = 0
            try {
                val sdfNow = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val nowDateNumber = sdfNow.parse(nowDate).time
                val lastDateNumber = sdfNow.parse(lastDate).time
                // Both values are midnights of formatted days, and rounding absorbs 23- or 25-hour
                // days. A tick two days ago gives 2 and still hides the dialog, and three days
                // gives 3 and passes. If parsing fails, deltaDay stays 0 and the method returns
                // false.
                deltaDay = Math.round((nowDateNumber - lastDateNumber) / (1000.0 * 60 * 60 * 24)).toInt()
            } catch (_: Exception) {
            }
            if (deltaDay < 3) return false
            lastDate = sdf.format(MmkvStore.getLong("wall_share_time", 0))
            val widgetLastDate = sdf.format(MmkvStore.getLong(WIDGET_SHARE_TIME, 0))
            // A share dialog already shown today from either the wallpaper or the widget path
            // blocks a second one.
            if (nowDate == lastDate || nowDate == widgetLastDate) return false
            val taskLastDate = sdf.format(MmkvStore.getLong("task_share_time", 0))
            // On a new day both keys are removed, so the counter falls back to its default of 3.
            if (nowDate != taskLastDate) {
                MmkvStore.remove("task_share_time")
                MmkvStore.remove(ThemeSuccessActivity.TASK_SHARE)
            } else {
                val needShare = MmkvStore.getInt(ThemeSuccessActivity.TASK_SHARE, 3)
                if (needShare <= 0) return false
            }
            return true
        }
        return false
    }

    /**
     * Matches the stored int against enum ordinals and treats any unmatched value as LARGE.
     */
    fun getWidgetSize(size: Int) = when (size) {
        WidgetSize.SMALL.ordinal -> WidgetSize.SMALL
        WidgetSize.MEDIUM.ordinal -> WidgetSize.MEDIUM
        WidgetSize.LARGE.ordinal -> WidgetSize.LARGE
        else -> WidgetSize.LARGE
    }

}
