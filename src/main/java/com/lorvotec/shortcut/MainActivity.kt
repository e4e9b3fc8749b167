package com.lorvotec.shortcut

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.privacy.PrivacyPrompt
import com.bumptech.glide.Glide
import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase
import com.lorvotec.shortcut.app.guide.HelpComposeActivity
import com.lorvotec.shortcut.app.sign.CountdownListener
import com.lorvotec.shortcut.app.sign.CountdownTimerHelper
import com.lorvotec.shortcut.app.sign.SignDialogFragment
import com.lorvotec.shortcut.app.sign.SignManager
import com.lorvotec.shortcut.app.setting.ImagePicker
import com.lorvotec.shortcut.app.setting.SettingsFragment
import com.lorvotec.shortcut.app.setting.UploadTextWatcher
import com.lorvotec.shortcut.app.themes.fragment.ThemesFragment
import com.lorvotec.shortcut.app.vip.OneDayVipDialogFragment
import com.lorvotec.shortcut.app.vip.OneDayVipTimeUpDialogFragment
import com.lorvotec.shortcut.app.vip.VipLauncher
import com.lorvotec.shortcut.common.appupdate.AppUpdateViewModel
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.push.handlePendingPush
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.databinding.ActivityMainBinding
import com.lorvotec.shortcut.databinding.ViewSignBinding
import com.lorvotec.widget.activity.WidgetLibraryActivity
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.fragment.WidgetsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import np.dcc.protect.EntryPoint
import widgetheme.icon.wallpaper.widgetsart.R
import java.text.SimpleDateFormat
import java.util.LinkedList

class MainActivity : Hilt_MainActivity<ActivityMainBinding>(), View.OnClickListener,
    CountdownListener {
    /**
     * The factory runs only when the ViewModel is first created; a recreated activity reuses the
     * existing instance.
     */
    private val adViewModel: AutoRefreshNativeBannerAdViewModel by viewModels {
        AutoRefreshNativeBannerAdViewModelFactory(
            "bottomNativeOrBanner", null
        )
    }

    /**
     * Set to true by the bottom-ad callback when a load arrives while paused, so the load is
     * deferred instead of dropped.
     */
    var needLoadNativeBannerAd = true

    var currentTab = ""
    private var initialize = false

    private var lastClickTime: Long = 0

    private var mMineFragment: SettingsFragment? = null
    private var mThemesFragment: ThemesFragment? = null
    var mWidgetsFragment: WidgetsFragment? = null

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var widgetDetailDialog: WidgetDetailDialog

    lateinit var signBinding: ViewSignBinding

    private var vipState = false

    private var isCountDownRunning = false

    companion object {
        init {
            // Runs once when the class is initialized, so it always precedes any call to the
            // methods below.
            EntryPoint.stub(21)
        }

        const val IS_NEW = "isNew"
        const val SELECT_TAB = "select_tab"

        const val THEMES = "themes"
        const val WIDGETS = "widgets"
        const val SETTING = "setting"

        /**
         * Runs once the first layout pass of the main screen is queued: the privacy prompt (or
         * what follows it) and the update check at once, then the background set-up one task per
         * idle pass of the main thread, so the first frames are not held up.
         */
        @JvmStatic
        fun onInitViewReady(activity: MainActivity) {
            if (activity.initialize || activity.isFinishing) return
            activity.initialize = true
            activity.showPrivacyDialog()
            activity.checkAppUpdate()
            // A pending push opens the widget or theme it names (handlePendingPush returns when none
            // is pending); the lookup runs off the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) { handlePendingPush(activity) }
            val tasks = LinkedList<MainActivityDelayedTask>()
            tasks.add(MainActivityDelayedTask(activity, 0))
            tasks.add(MainActivityDelayedTask(activity, 2))
            // Ad preloads are left out for VIP users, who see no ads.
            if (!SubscribeManager.isVip()) {
                tasks.add(MainActivityDelayedTask(activity, 1))
                tasks.add(MainActivityDelayedTask(activity, 3))
                tasks.add(MainActivityDelayedTask(activity, 4))
                tasks.add(MainActivityDelayedTask(activity, 5))
            }
            Looper.myQueue().addIdleHandler {
                tasks.poll()?.run()
                tasks.isNotEmpty()
            }
        }
    }

    override fun getSource(): String = "main"

    /**
     * Shows the time left of a running one-day VIP pass on the limited-offer entry, ticking once a
     * second. When the pass ends, the entries are refreshed and the time-up offer is shown.
     */
    fun startOneDayVipCountdown() {
        mCountdownJob?.cancel()
        mCountdownJob = null
        if (!SubscribeManager.isOneDayVip()) return
        binding.tvLimitedOffer.visibility = View.VISIBLE
        mCountdownJob = countDownByFlow(SubscribeManager.oneDayVipTimestamp + 86400000L, { remaining ->
            val totalSeconds = remaining / 1000
            binding.tvLimitedOffer.text = String.format(
                "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60
            )
        }) {
            mCountdownJob = null
            binding.tvLimitedOffer.visibility = View.GONE
            refreshGuideView(null)
            hasShowTimeUpMission = SubscribeManager.isOneDayVipExpired() &&
                MmkvStore.getBoolean("key_one_day_vip_guide", false)
            if (!isPaused) showOneDayVipTimeUp()
        }
    }

    /**
     * The sign-in window is three days from the first time the sign-in dialog opened
     * ("sign_has_show"). The first request opens the dialog and starts the window; later requests
     * within the window show the small entry. A privacy prompt on this start (-1) puts the dialog
     * off to the next start.
     */
    fun requestShowSignDialog() {
        if (SubscribeManager.isVip()) return
        val signTime = MmkvStore.getLong("sign_has_show", 0L)
        if (signTime == -1L) {
            MmkvStore.putLong(0L, "sign_has_show")
            return
        }
        if (signTime == 0L) {
            MmkvStore.putLong(System.currentTimeMillis(), "sign_has_show")
            showSignDialog("")
            showSmallSign()
        } else if (System.currentTimeMillis() - signTime < 259200000L) {
            showSmallSign()
        }
    }

    /**
     * Must match the request code checked in onActivityResult.
     */
    val UPDATE_REQUEST_CODE = 0x90

    //是否曾弹出过
    var hasShowTimeUpMission = SubscribeManager.isOneDayVipExpired() && MmkvStore.getBoolean("key_one_day_vip_guide", false)

    val oneDayVipTimeupTag = "one_day_vip_timeup"

    /**
     * Read on first access only and then cached. A missing or non-numeric remote value falls back
     * to 30, e.g. "abc" gives 30.
     */
    val gift_points_amount: Int by lazy {
        try {
            RemoteConfigRepository.getString2("gift_points_amount", "30").toInt()
        } catch (e: Exception) {
            30
        }
    }

    /**
     * A change to VIP hides the ads, the VIP entries and the small sign-in entry.
     */
    override fun subscribeStateChange(subscribed: Boolean) {
        refreshGuideView(null)
        if (subscribed) {
            handleBottomAd()
            dismissSmallSign()
        }
    }

    override fun showGemsGuide(state: Boolean) {
        binding.tvGemsGuide.visibility = if (state) View.VISIBLE else View.GONE
    }

    var mCountdownJob: Job? = null

    /**
     * Emits the time left until timestamp once a second, on the main thread, until it runs out;
     * onFinish then runs unless the job was cancelled first.
     */
    private fun countDownByFlow(timestamp: Long, onTick: (remaining: Long) -> Unit, onFinish: (() -> Unit)? = null): Job {
        return flow {
            var remaining = timestamp - System.currentTimeMillis()
            while (remaining > 0) {
                emit(remaining)
                delay(1000)
                remaining = timestamp - System.currentTimeMillis()
            }
        }.onEach { onTick(it) }
            .onCompletion { if (it == null) onFinish?.invoke() }
            .launchIn(lifecycleScope)
    }

    override fun onCountdownFinish() {
        isCountDownRunning = false
        dismissSmallSign()
    }

    /**
     * millis is the time left in the three-day sign-in window, shown on the small entry, e.g.
     * "1d:03:00:00" or, on the last day, "03:00:00".
     */
    override fun onCountdownTick(millis: Long) {
        if (!::signBinding.isInitialized) return
        val totalSeconds = millis / 1000
        val days = totalSeconds / 86400
        val hours = totalSeconds / 3600 % 24
        signBinding.tvSignTime.text = if (days != 0L) {
            String.format("%dd:%02d:%02d:%02d", days, hours, totalSeconds / 60 % 60, totalSeconds % 60)
        } else {
            String.format("%02d:%02d:%02d", hours, totalSeconds / 60 % 60, totalSeconds % 60)
        }
    }

    /**
     * After recreation, fragments are looked up by their class-name tag so the existing instances
     * are reused instead of being added a second time.
     */
    private fun initFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        mThemesFragment = supportFragmentManager.findFragmentByTag(
            ThemesFragment::class.java.name
        ) as ThemesFragment?
        mWidgetsFragment = supportFragmentManager.findFragmentByTag(
            WidgetsFragment::class.java.name
        ) as WidgetsFragment?
        mMineFragment = supportFragmentManager.findFragmentByTag(
            SettingsFragment::class.java.name
        ) as SettingsFragment?
    }

    private fun dismissSmallSign() {
        countdownManager?.removeObserver(this)
        if (::signBinding.isInitialized) {
            signBinding.root.visibility = View.GONE
        }
    }

    /**
     * Adds showFragment to the container the first time; the others that are added are hidden.
     */
    private fun showFragment(showFragment: Fragment, hideFragments: List<Fragment>) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments.forEach { if (it.isAdded) transaction.hide(it) }
        if (showFragment.isAdded) {
            transaction.show(showFragment)
        } else {
            transaction.add(R.id.fragmentContainer, showFragment, showFragment.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
    }

    private var countdownManager: SignManager? = null

    override fun initObserves() {
        super.initObserves()
        // A pass bought or earned while this screen is open starts its countdown at once.
        SubscribeManager.oneDayVipFlow.onEach {
            refreshGuideView(null)
            if (it) startOneDayVipCountdown()
        }.launchIn(lifecycleScope)
        appUpdateViewModel.updateInfo.observe(this) {
            appUpdateViewModel.performAppUpdate(it, this, UPDATE_REQUEST_CODE)
        }
    }

    /**
     * "HH" yields the 24-hour hour with two digits, e.g. "09", in the default locale and time
     * zone. SimpleDateFormat is not thread-safe, so use this shared instance from one thread.
     */
    val mHourDateFormat by lazy { SimpleDateFormat("HH") }

    private fun initNavigation() {
        binding.navigationThemes.setOnClickListener(this)
        binding.navigationWidgets.setOnClickListener(this)
        binding.navigationSetting.setOnClickListener(this)
        binding.ivVip.setOnClickListener(this)
        binding.rlVipBanner.setOnClickListener(this)
        binding.ivLimitedOffer.setOnClickListener(this)
        binding.ivMyWidget.setOnClickListener(this)
        binding.ivCustom.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFragment(savedInstanceState)
        initNavigation()
        // The tab asked for by the launch (select_tab), else the themes tab.
        swtichFragment(intent?.getStringExtra(SELECT_TAB) ?: THEMES)
        initBottomAd()
        refreshGuideView(null)
        binding.llTitle.post(MainActivityTask(this, taskType = 0))
    }

    /**
     * The splash screen suppresses in-app messages; the main screen lets them show again.
     */
    private fun getInAppMsg(intent: Intent?) {
        Firebase.inAppMessaging.setMessagesSuppressed(false)
    }

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // Fragments are removed before super.onDestroy while the fragment manager is still usable.
        removeFragment()
        countdownManager?.removeObserver(this)
        countdownManager = null
        mCountdownJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInAppMsg(intent)
    }

    /**
     * A launch of the running main screen (e.g. back from a result screen) may ask for a tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra(SELECT_TAB)?.let { swtichFragment(it) }
        getInAppMsg(intent)
    }

    override fun onResume() {
        super.onResume()
        handleBottomAd()
        startOneDayVipCountdown()
        showOneDayVipTimeUp()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Shows the tab's fragment, creating it on first use, and hides the other two. An unknown tab
     * name changes nothing.
     */
    fun swtichFragment(tab: String) {
        val fragment: Fragment = when (tab) {
            THEMES -> mThemesFragment ?: ThemesFragment().also { mThemesFragment = it }
            WIDGETS -> mWidgetsFragment ?: WidgetsFragment().also { mWidgetsFragment = it }
            SETTING -> mMineFragment ?: SettingsFragment().also { mMineFragment = it }
            else -> return
        }
        showFragment(fragment, listOfNotNull(mThemesFragment, mWidgetsFragment, mMineFragment).filter { it !== fragment })
        currentTab = tab
        binding.navigationThemes.isSelected = tab == THEMES
        binding.navigationWidgets.isSelected = tab == WIDGETS
        binding.navigationSetting.isSelected = tab == SETTING
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE_REQUEST_CODE) {
            appUpdateViewModel.onActivityResult(resultCode)
        }
        // The image picked for the upload form shows in its preview and counts for its Upload button.
        val uploadBinding = ImagePicker.uploadBinding
        if (requestCode == 1002 && resultCode == RESULT_OK && data?.data != null && uploadBinding != null) {
            Glide.with(this).load(data.data).into(uploadBinding.ivPreview)
            uploadBinding.tvUploadFormat.visibility = View.GONE
            UploadTextWatcher(uploadBinding, 0).onTextChanged("", 0, 0, 0)
        }
    }

    /**
     * Resolved lazily, so it must not be read before the activity is attached.
     */
    val appUpdateViewModel by viewModels<AppUpdateViewModel>()

    fun checkAppUpdate() {
        appUpdateViewModel.checkAppUpdate()
    }

    /**
     * 999 is the notification permission asked for after the privacy prompt; whatever the answer,
     * the start goes on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 999) {
            launchComplianceOrReward()
        } else if (requestCode == 1001 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            // The upload form's image permission was granted: its picker opens.
            ImagePicker.openImagePicker(this)
        }
    }

    /**
     * Tab switches always apply. A second tap on another entry within 500 ms is dropped, so one
     * screen is not opened twice.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.navigationThemes -> swtichFragment(THEMES)
            R.id.navigationWidgets -> swtichFragment(WIDGETS)
            R.id.navigationSetting -> swtichFragment(SETTING)
            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500) return
                lastClickTime = now
                when (v.id) {
                    R.id.ivVip, R.id.rlVipBanner -> VipLauncher.launch(this, getSource())
                    R.id.ivLimitedOffer -> OneDayVipDialogFragment().showAllowingStateLoss(
                        supportFragmentManager, "one_day_vip"
                    )
                    R.id.ivMyWidget -> startActivity(
                        Intent(this, WidgetLibraryActivity::class.java).putExtra("source", getSource())
                    )
                    R.id.ivCustom -> startActivity(Intent(this, HelpComposeActivity::class.java))
                    R.id.llSmallSign -> showSignDialog(getSource())
                }
            }
        }
    }

    /* Bottom banner Ad*/
    private fun initBottomAd() {
        // Any tap on the ad area marks the ad for reload. The tap goes to the first child that
        // handles it.
        binding.adContainer.setOnClickCallback {
            needLoadNativeBannerAd = true
            for (i in 0 until binding.adContainer.childCount) {
                if (binding.adContainer.getChildAt(i)?.performClick() == true) break
            }
        }
        val onRefresh = MainActivityInitBottomAd2(this)
        adViewModel.timeToRefresh.observe(this) { onRefresh(it) }
        val onAdShow = MainActivityInitBottomAd3(this)
        adViewModel.adShow.observe(this) { onAdShow(it) }
    }

    /* Bottom native ad */
    fun loadBottomAd() {
        if (!SubscribeManager.isVip()) {
            adViewModel.loadNativeAd(binding.adContainer)
            needLoadNativeBannerAd = false
        }
    }

    /**
     * 底部广告的处理
     */
    private fun handleBottomAd() {
        val isVip = SubscribeManager.isVip()
        if ((needLoadNativeBannerAd || binding.adContainer.childCount == 0) && !isVip) {
            vipState = isVip
            loadBottomAd()
        } else if (isVip != vipState) {
            vipState = isVip
            if (isVip) adViewModel.hideNativeAd(binding.adContainer)
        }
    }

    /**
     * source tells the dialog where it was opened from; with none, an interstitial may follow
     * when it closes.
     */
    fun showSignDialog(source: String) {
        val dialog = SignDialogFragment()
        dialog.arguments = bundleOf("source" to source)
        dialog.showAllowingStateLoss(supportFragmentManager, "sign_dialog")
    }

    /**
     * The small entry (inflated from the viewSign stub on first use) opens the sign-in dialog and
     * counts down the sign-in window.
     */
    fun showSmallSign() {
        if (SubscribeManager.isVip()) return
        if (!::signBinding.isInitialized) {
            signBinding = ViewSignBinding.bind(binding.viewSign.inflate())
            signBinding.root.setOnClickListener(this)
        }
        signBinding.root.visibility = View.VISIBLE
        startCountDown()
    }

    /**
     * 显示隐私政策弹窗
     */
    private fun showPrivacyDialog() {
        if (PrivacyPrompt.needsPrivacyPrompt(this, false)) {
            PrivacyPrompt.showPrivacyPrompt(supportFragmentManager, PrivacyResultHandler(this))
        } else {
            launchComplianceOrReward()
        }
    }

    /**
     * Once the privacy prompt is answered (and the notification permission asked for), the start
     * goes on to the sign-in reward.
     */
    fun launchComplianceOrReward() {
        requestShowSignDialog()
    }

    /**
     * Registers with the shared sign-in timer, which ticks once a second for the rest of the
     * window; the first tick is shown at once.
     */
    private fun startCountDown() {
        val timerElapsed = MmkvStore.getLong("sign_has_show", 0L) + 259200000L - System.currentTimeMillis()
        if (timerElapsed <= 0) {
            dismissSmallSign()
            return
        }
        if (countdownManager == null) {
            countdownManager = SignManager.getInstance()
        }
        countdownManager?.run {
            // Removing first keeps a repeat call from registering this activity twice.
            removeObserver(this@MainActivity)
            addObserver(this@MainActivity)
            onCountdownTick(timerElapsed)
            if (state == null) {
                lastUpdate = timerElapsed
                state = CountdownTimerHelper(timerElapsed, this)
                state?.start()
            }
        }
        isCountDownRunning = true
    }

    /**
     * The VIP entries show for users who are not VIP; the limited offer shows while a one-day VIP
     * pass can still be had, and its time left while one runs.
     */
    private fun refreshGuideView(vip: String?) {
        val isVip = SubscribeManager.isVip()
        binding.ivVip.visibility = if (isVip) View.GONE else View.VISIBLE
        binding.rlVipBanner.visibility = if (isVip) View.GONE else View.VISIBLE
        val showOffer = !isVip && SubscribeManager.canEnableOneDayVip()
        binding.ivLimitedOffer.visibility = if (showOffer) View.VISIBLE else View.GONE
        binding.lavLimitedOffer.visibility = if (showOffer) View.VISIBLE else View.GONE
        binding.tvLimitedOffer.visibility = if (SubscribeManager.oneDayVip) View.VISIBLE else View.GONE
    }

    /**
     * A failed removal is ignored; the references are always cleared.
     */
    private fun removeFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            listOfNotNull(mThemesFragment, mWidgetsFragment, mMineFragment).forEach { transaction.remove(it) }
            transaction.commitNowAllowingStateLoss()
        } catch (_: Exception) {
        } finally {
            mThemesFragment = null
            mWidgetsFragment = null
            mMineFragment = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Shows the one-day VIP time-up offer once, after a pass has run out.
     */
    private fun showOneDayVipTimeUp() {
        if (!hasShowTimeUpMission || SubscribeManager.isVip()) return
        if (supportFragmentManager.findFragmentByTag(oneDayVipTimeupTag) != null) return
        hasShowTimeUpMission = false
        OneDayVipTimeUpDialogFragment().showAllowingStateLoss(supportFragmentManager, oneDayVipTimeupTag)
    }
}
