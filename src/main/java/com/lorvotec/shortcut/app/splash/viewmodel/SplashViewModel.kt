/*
 * Runs the splash screen's wait. A main-thread Handler ticks every LOADING_PB_PERIOD ms and adds
 * scaled elapsed time to realElapsed until it reaches pageTimeoutDuration. At that point onTimeout
 * either shows a ready app-open ad or calls gotoMain on the activity, and then stops. start resets
 * the counters, posts the first tick and, depending on main-activity presence and VIP state, loads
 * the app-open ad and fetches remote config. Ad callbacks and the config fetch set adLoadCompleted
 * and call checkIfLoadCompleted, which switches ticks to the fast step so the rest of the wait
 * runs out sooner. The stopped flag, set by stop, makes later timeouts and completion checks
 * no-ops until start runs again.
 */
package com.lorvotec.shortcut.app.splash.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.SplashTimeoutListener
import com.lorvotec.shortcut.app.applist.viewmodel.ViewModelFlowCollector
import adcallback.AdLoadCallback
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.isActivityInvalid
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ad.slot.SlotManager

class SplashViewModel : ViewModel() {

    /** 进度步长 */
    private var step = INIT_STEP
    /** 主线程 Handler */
    private val handler = Handler(Looper.getMainLooper())

    /** 上次记录时间戳 */
    private var lastTime: Long = 0L

    /** 是否已停止 */
    private var stopped = false
    /** 等待页超时时长 */
    var pageTimeoutDuration: Long = 0

    /** 广告超时时长 */
    var adTimeoutDuration: Long = 0

    /** 按步长累计的时长 */
    private var realElapsed = 0L

    /** 实际经过的时长 */
    private var effectElapsed = 0L
    /** 开屏广告加载完成标志 */
    private var adLoadCompleted = false
    /** 开屏广告是否已展示 */
    private var hasShownAppOpen = false

    /**
     * onTimeout casts this listener to SplashTimeoutListener to reach the activity; while it is
     * unset, onTimeout only stops the ticks.
     */
    private var loadListener: SplashViewModelCallback? = null

    /**
     * Each tick adds the real gap since lastTime to effectElapsed, but adds it times step to
     * realElapsed while step is at most FAST_STEP. Example: ticks 10 ms apart with step 1, 2, 3
     * add 10, 20, 30 ms. Once step passes FAST_STEP the gap counts once, unless
     * checkIfLoadCompleted resets step to FAST_STEP; then every tick counts eight times, so 2000
     * ms left of the page timeout run out in about 250 ms.
     */
    private val loadingPBRunnable: Runnable = Runnable {
        val currentTime = SystemClock.elapsedRealtime()
        var delta = currentTime - lastTime
        effectElapsed += delta
        if (step <= FAST_STEP) {
            delta *= step
        }
        realElapsed += delta
        // The timeout check comes before step++ and the reschedule, so the tick that crosses
        // pageTimeoutDuration is the last one; onTimeout must run before stop because it returns
        // early once stopped is set.
        if (realElapsed >= pageTimeoutDuration) {
            onTimeout()
            stop()
            return@Runnable
        }
        step++
        lastTime = currentTime
        checkIfLoadCompleted()
        handler.postDelayed(loadingPBRunnable, LOADING_PB_PERIOD)
    }

    /**
     * 数据加载完成
     */
    private fun onDataLoadCompleted() {

        if (stopped) return
        // Only the step changes; the next tick's step++ raises it to FAST_STEP + 1, so the
        // speed-up holds only while later ticks keep finding the preload complete.
        step = FAST_STEP
    }

    /**
     * 数据加载是否完成
     */
    fun checkIfLoadCompleted() {
        if (!isPreloadCompleted()) return

        onDataLoadCompleted()
    }

    /**
     * 是否完成
     */
    fun isPreloadCompleted(): Boolean {
        return isAdLoadCompletedOrTimeout()
    }

    /**
     * 广告加载完成或超时
     */
    private fun isAdLoadCompletedOrTimeout(): Boolean {
        // realElapsed is the scaled time, so the ad timeout can pass before adTimeoutDuration of
        // real time has gone by. A finished ad load alone is not enough until the remote config
        // has been fetched.
        return (RemoteConfigRepository.fetched && adLoadCompleted) || realElapsed > adTimeoutDuration
    }

    /**
     * 开屏广告是否已展示
     */
    fun isHasShowAppOpen(): Boolean = hasShownAppOpen

    fun setLoadListener(listener: SplashViewModelCallback) {
        loadListener = listener
    }

    /**
     * 超时
     */
    fun onTimeout() {
        if (stopped) return

        loadListener?.apply {
            val activity = (this as SplashTimeoutListener).activity
            if (!SubscribeManager.isVip()) {
                val adManager = AdManager.initAdManager()
                if (adManager?.slotHolder?.isSlotEnabled("splashAppopen") == true) {
                    // When the activity is stopped, neither an ad nor gotoMain is called here; the
                    // ticks are still stopped below.
                    if (!activity.isStopped) {
                        // 展示第一个已加载好的开屏广告
                        var shown = false
                        AdManager.initAdManager()?.slotHolder?.let { holder ->
                            val slotManager = holder.slotManager
                            if (slotManager.hasAnySlots()) {
                                val option = holder.option
                                if (!option.isAdDisabled()) {
                                    val slot = slotManager.getSlot("splashAppopen")
                                    if (slot?.slotUnits != null && slot.slotUnits!!.isNotEmpty()) {
                                        // Units are tried in slot order, and only the first unit
                                        // whose ad source matches a provider with a splash ad
                                        // ready for its unit ID is shown.
                                        for (slotUnit in slot.slotUnits!!) {
                                            val provider = option.providers!!.firstOrNull {
                                                it.matchesProvider(slotUnit.adSource) && it.isSplashReady(slotUnit.unitId)
                                            } ?: continue
                                            provider.showSplashAd(activity, slotUnit.unitId)
                                            shown = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // No unit has an ad ready by now: the splash goes on without one.
                        if (!shown) activity.gotoMain()
                    }
                } else {
                    activity.gotoMain()
                }
            } else {
                activity.gotoMain()
            }

        }

        stop()
    }



    /**
     * When there are no slots, ads are disabled or the slot has no units, the callback's
     * onAdLoaded is called at once so the wait is marked complete. When slotHolder is null it
     * returns without marking anything, leaving only the ad timeout to end the wait.
     */
    fun loadAppOpenAd(activity: SplashActivity) {
        if (activity.isActivityInvalid()) return
        // A finished load, loaded or failed, ends the wait for the ad; a shown ad sends the splash
        // on to the main screen once it is closed.
        val callback = object : AdLoadCallback() {
            override fun onAdLoaded(unitId: String) {
                adLoadCompleted = true
                checkIfLoadCompleted()
            }

            override fun onAdFailed(unitId: String) {
                adLoadCompleted = true
                checkIfLoadCompleted()
            }

            override fun onAdShown(unitId: String) {
                hasShownAppOpen = true
            }

            override fun onAdClosed(unitId: String) {
                activity.gotoMain()
            }
        }
        AdManager.initAdManager()?.apply {
            val holder = slotHolder ?: return
            if (!holder.slotManager.hasAnySlots() || holder.option.isAdDisabled()) {
                callback.onAdLoaded("splashAppopen")
                return
            }
            val slot = holder.slotManager.getSlot("splashAppopen")
            if (slot?.slotUnits.isNullOrEmpty()) {
                callback.onAdLoaded("splashAppopen")
                return
            }
            holder.loadSlot(slot, SlotManager.nextRequiredLevel(slot, -1), callback)
        }
    }

    /**
     * ViewModel 销毁时停止进度更新
     */
    override fun onCleared() {
        super.onCleared()
        // Stopping here keeps the main-thread Handler from running ticks after the view model is
        // gone.
        stop()
    }

    /**
     * 开始执行
     */
    fun start(splashActivity: SplashActivity) {
        // An unset page timeout, or a preload already reported complete, skips the ticking and
        // goes straight to onTimeout.
        if (pageTimeoutDuration <= 0 || isPreloadCompleted()) {
            onTimeout()
            return
        }

        // The counters and stopped are reset here so the view model can be started again after
        // stop.
        lastTime = SystemClock.elapsedRealtime()
        realElapsed = 0
        effectElapsed = 0
        step = INIT_STEP
        stopped = false
        handler.postDelayed(loadingPBRunnable, LOADING_PB_PERIOD)

        // With a main activity already tracked, only the ad is loaded and no config fetch starts.
        // A non-VIP user gets both, with the fetch callback rechecking completion. A VIP user
        // skips the ad and fetches config without a callback.
        if (ActivityTracker.hasMainActivity()) {
            loadAd(splashActivity)
        } else if (!SubscribeManager.isVip()) {
            loadAd(splashActivity)
            if (!RemoteConfigRepository.fetched) {
                viewModelScope.launch(Dispatchers.IO) {
                    RemoteConfigRepository.fetchRemoteConfig {
                        if (stopped) return@fetchRemoteConfig
                        checkIfLoadCompleted()
                    }
                }
            }
        } else {
            if (!RemoteConfigRepository.fetched) {
                viewModelScope.launch(Dispatchers.IO) {
                    RemoteConfigRepository.fetchRemoteConfig(null)
                }
            }
            // Marking completion directly sets the fast step even though isPreloadCompleted may
            // stay false until the config is fetched.
            adLoadCompleted = true
            onDataLoadCompleted()
        }
    }

    fun loadAd(activity: SplashActivity) {
        if (activity.isActivityInvalid()) return
        if (SubscribeManager.isVip()) {
            adLoadCompleted = true
            onDataLoadCompleted()
            return
        }
        // With slots already known, the ad loads now; otherwise the manager is initialised and its
        // event flow is collected in viewModelScope, which ends when the view model is cleared.
        if (AdManager.initAdManager()?.slotManager?.hasAnySlots() == true) {
            loadAppOpenAd(activity)
        } else {
            AdManager.initAdManager()
            viewModelScope.launch {
                AdManager.eventFlow.collect(ViewModelFlowCollector(1, this@SplashViewModel, activity))
            }
        }
    }

    /**
     * 停止进度更新
     */
    fun stop() {
        if (stopped) return
        stopped = true
        // A null token removes every pending callback and message, including any queued tick.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Example: with ticks every 10 ms, steps 1 to 8 make the first ticks add 10 to 80 ms each, 360
     * ms in all over about 80 ms of real time.
     */
    companion object {
        /** 初始化进度 */
        const val INIT_STEP = 1
        /** 加载完成后的进度步长 */
        const val FAST_STEP = 8
        /** Loading进度条更新周期 */
        const val LOADING_PB_PERIOD = 10L
    }
}
