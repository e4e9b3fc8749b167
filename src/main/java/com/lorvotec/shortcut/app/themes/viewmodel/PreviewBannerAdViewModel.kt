/*
 * Shows a native banner ad in a container that the UI supplies, and tells the UI when 30 seconds
 * have passed after a render. loadNativeAd hides the container for VIP users. Otherwise it keeps a
 * weak reference to the container and asks AdManager for an ad through a listener proxy wrapping
 * this view model. onNativeAdLoaded renders the ad it is given, shows the container and starts a
 * one-shot timer that sets timeToRefresh. destroy releases the held ad, and it runs before each
 * render, on hide and in onCleared, which also cancels the timer.
 */
package com.lorvotec.shortcut.app.themes.viewmodel

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import widgetheme.icon.wallpaper.widgetsart.R

class PreviewBannerAdViewModel : ViewModel() {

    private var mAnimator: Animator? = null
    private var mADMNativeAD: NativeAd2? = null
    internal val maxRetryCount = 3
    internal val retryCount = AtomicInteger(0)

    //绑定到UI层界面
    internal var mAdContainerRef: WeakReference<FrameLayout>? = null

    //广告自动刷新控制
    private val internalRefreshMills: Long = java.util.concurrent.TimeUnit.SECONDS.toMillis(30L)
    /**
     * Only one timer is kept; each render cancels the previous one before starting its own.
     */
    private var mRefreshAdJob: Job? = null
    /**
     * Written only from a viewModelScope coroutine, which runs on the main thread, so setting
     * value directly is allowed.
     */
    private val _timeToRefresh = MutableLiveData<Boolean>()
    val timeToRefresh: LiveData<Boolean>
        get() = _timeToRefresh

    private val adListener = PreviewBannerAdListener(this)

    /**
     * 开启自动刷新功能
     */
    internal fun onNativeAdLoaded(preloadAd: NativeAd2?, adContainer: FrameLayout) {
        //先尝试销毁掉
        adContainer.removeAllViews()
        // Releases the previously held ad before the field is overwritten, so it is destroyed
        // rather than just dropped.
        this.destroy()
        this.mADMNativeAD = preloadAd
        // With a null ad, the container is left empty, its visibility is unchanged and no timer
        // starts.
        preloadAd?.let { ad ->
            val admobConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob_preview_test).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })
            val applovinConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob_preview_test).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })
            val adConfigs = listOf(admobConfig, applovinConfig)
            // If initAdManager returns null, nothing is rendered, but the container is still shown
            // and the timer still starts.
            AdManager.initAdManager()
                ?.placementManager
                ?.renderNativeAd(adContainer.context, ad, adContainer, adConfigs)
            try {
                // The lookup runs after rendering, so the label is set only if the rendered layout
                // contains the button.
                val adButton = adContainer.findViewById<TextView>(R.id.ad_button)
                adButton?.text = "GO"
            } catch (e: Exception) {
            }
            adContainer.visibility = View.VISIBLE
            // 取消当前正在运行的协程
            mRefreshAdJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            // 开启新的计时器，准备执行刷新广告
            mRefreshAdJob = viewModelScope.launch {
                // Fires once after 30 seconds, unless a new render or onCleared cancels the job
                // first.
                delay(internalRefreshMills)
                _timeToRefresh.value = true
            }
        }
    }

    /**
     * Leaves the container alone; each caller clears it separately.
     */
    private fun destroy() {
        mAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        mAnimator = null
        mADMNativeAD?.destroy()
    }

    /**
     * Requests an ad without a listener, so nothing is rendered here. It does nothing when there
     * is no top activity.
     */
    internal fun preCacheNativeAd(slotId: String) {
        val activity = ActivityTracker.getTopActivity() ?: return
        AdManager.showAdAtPlacement(activity, slotId, "left_top")
    }

    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        adContainer.visibility = View.GONE
    }

    fun loadNativeAd(slotId: String, adContainer: FrameLayout) {
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        // Without a top activity it returns early, and the previously stored container reference
        // is kept.
        val activity = ActivityTracker.getTopActivity() ?: return
        mAdContainerRef = WeakReference(adContainer)
        AdManager.showLeftTopAdWithListener(activity, slotId, AdListenerProxy(adListener))
    }

    override fun onCleared() {
        // Stops a pending refresh and releases the current ad when the view model is discarded.
        mRefreshAdJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        mRefreshAdJob = null
        destroy()
        super.onCleared()
    }
}
