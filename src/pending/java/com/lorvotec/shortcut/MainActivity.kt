package com.lorvotec.shortcut

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lorvotec.shortcut.app.sign.CountdownListener
import com.lorvotec.shortcut.app.sign.SignManager
import com.lorvotec.shortcut.app.setting.SettingsFragment
import com.lorvotec.shortcut.app.themes.fragment.ThemesFragment
import com.lorvotec.shortcut.common.appupdate.AppUpdateViewModel
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.AutoRefreshNativeBannerAdViewModelFactory
import com.lorvotec.shortcut.databinding.ActivityMainBinding
import com.lorvotec.shortcut.databinding.ViewSignBinding
import com.lorvotec.widget.dialog.WidgetDetailDialog
import com.lorvotec.widget.fragment.WidgetsFragment
import kotlinx.coroutines.Job
import np.dcc.protect.EntryPoint
import java.text.SimpleDateFormat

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
            // external functions below.
            EntryPoint.stub(21)
        }

        const val IS_NEW = "isNew"
        const val SELECT_TAB = "select_tab"

        const val THEMES = "themes"
        const val WIDGETS = "widgets"
        const val SETTING = "setting"
    }

    override external fun getSource(): String

    external fun startOneDayVipCountdown()

    external fun requestShowSignDialog()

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

    override external fun subscribeStateChange(subscribed: Boolean)

    override external fun showGemsGuide(state: Boolean)

    var mCountdownJob: Job? = null
    private external fun countDownByFlow(timestamp: Long, onTick: (remaining: Long) -> Unit, onFinish: (() -> Unit)? = null): Job

    override external fun onCountdownFinish()

    override external fun onCountdownTick(millis: Long)

    private external fun initFragment(savedInstanceState: Bundle?)

    private external fun dismissSmallSign()

    private external fun showFragment(showFragment: Fragment, hideFragments: List<Fragment>)

    private var countdownManager: SignManager? = null

    override external fun initObserves()

    /**
     * "HH" yields the 24-hour hour with two digits, e.g. "09", in the default locale and time
     * zone. SimpleDateFormat is not thread-safe, so use this shared instance from one thread.
     */
    val mHourDateFormat by lazy { SimpleDateFormat("HH") }

    private external fun initNavigation()

    override external fun initView(savedInstanceState: Bundle?)

    private external fun getInAppMsg(intent: Intent?)

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override external fun onDestroy()

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onNewIntent(intent: Intent?)

    override external fun onResume()

    override external fun onStop()

    override external fun onPause()

    override external fun onPostCreate(savedInstanceState: Bundle?)

    external fun swtichFragment(tab: String)

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Resolved lazily, so it must not be read before the activity is attached.
     */
    val appUpdateViewModel by viewModels<AppUpdateViewModel>()

    external fun checkAppUpdate()

    override external fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )

    override external fun onClick(v: View)

    /* Bottom banner Ad*/
    private external fun initBottomAd()

    /* Bottom native ad */
    external fun loadBottomAd()

    /**
     * 底部广告的处理
     */
    private external fun handleBottomAd()

    external fun showSignDialog(intensiveAfterSub: String)

    external fun showSmallSign()

    /**
     * 显示隐私政策弹窗
     */
    private external fun showPrivacyDialog()

    private external fun startCountDown()

    private external fun refreshGuideView(vip: String?)

    private external fun removeFragment()

    override external fun onBackPressed()
}
