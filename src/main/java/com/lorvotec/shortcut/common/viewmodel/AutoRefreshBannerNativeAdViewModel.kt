/*
 * Shows a native ad inside a FrameLayout and, 30 seconds after each successful render, sets
 * timeToRefresh to true so an observer can load the next one. loadNativeAd returns early for VIP
 * users by hiding the container. Otherwise it keeps a weak reference to the container and requests
 * the ad from AdManager, passing a proxy that wraps adListener. onNativeAdLoaded destroys the
 * previous ad before taking the new one, so the class holds one NativeAd2 at a time. onCleared
 * cancels the pending countdown and destroys that ad.
 */
package com.lorvotec.shortcut.common.viewmodel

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
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class AutoRefreshBannerNativeAdViewModel : ViewModel() {

    /**
     * Fixed at 3; it is internal, like retryCount, so other code in the same module can read it.
     */
    internal val maxRetryCount = 3

    // 内部刷新间隔：30s
    private val internalRefreshMills = TimeUnit.SECONDS.toMillis(30)
    /**
     * A weak reference, so the view model, which can outlive its views, does not keep the
     * container or its Activity alive; only loadNativeAd sets it.
     */
    internal var mAdContainerRef: WeakReference<FrameLayout>? = null

    private var mADMNativeAD: NativeAd2? = null
    /**
     * Pending refresh countdown; starting a new render cancels the previous one, so only one
     * countdown is live.
     */
    private var mRefreshAdJob: Job? = null

    /**
     * Only ever set to true, and setValue notifies observers even when the value is unchanged, so
     * each finished countdown reaches active observers.
     */
    private val _timeToRefresh = MutableLiveData<Boolean>()
    val timeToRefresh: LiveData<Boolean> = _timeToRefresh
    internal val retryCount = AtomicInteger(0)

    /**
     * Built with this view model so its callbacks can reach the module-internal members.
     */
    private val adListener = AutoRefreshBannerNativeAdListener(this)


    /**
     * Destroys the ad but keeps the field's reference until the next assignment replaces it.
     */
    private fun destroy() {
        mADMNativeAD?.destroy()
    }


    // region: 广告onLoaded
    internal fun onNativeAdLoaded(ad: NativeAd2?, adContainer: FrameLayout) {
        // The views are cleared and the old ad destroyed before the new one is stored; with a null
        // ad the container stays empty, its visibility is unchanged and no countdown starts.
        adContainer.removeAllViews()
        destroy()
        mADMNativeAD = ad
        if (ad != null) {

            // Both configs use the same layout and view ids and differ only in the network string;
            // together they form the list handed to renderNativeAd.
            val admobConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })

            val lovinMaxConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })

            val list = arrayListOf(admobConfig, lovinMaxConfig)

            // Any exception from rendering or relabelling is caught and ignored, so the container
            // is still shown and the countdown still starts.
            try {
                val item = AdManager.initAdManager()
                item?.placementManager?.renderNativeAd(adContainer.context, ad, adContainer, list)
                adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"
            } catch (e: Exception) {
            }

            adContainer.visibility = View.VISIBLE

            // 刷新倒计时
            mRefreshAdJob?.let { s ->
                if (s.isActive) s.cancel()
            }
            // viewModelScope cancels this job when the view model is cleared and runs on the main
            // thread, where setting the LiveData value directly is allowed; for example, a render
            // at t=0 fires at t=30000 ms unless another render restarts the countdown.
            mRefreshAdJob = viewModelScope.launch {
                delay(internalRefreshMills)
                _timeToRefresh.value = true
            }
        }
    }
    // endregion


    // region: 预加载广告
    internal fun preCacheNativeAd(adInfo: String) {
        // If no top activity is tracked, nothing is requested.
        ActivityTracker.getTopActivity()?.apply {
            AdManager.showAdAtPlacement(this, adInfo, "left_top")
        }
    }
    // endregion: 预加载广告


    // region: Hide广告
    fun hideNativeAd(adContainer: FrameLayout) {

        adContainer.removeAllViews()
        destroy()

        adContainer.setVisibility(View.GONE)
    }
    // endregion: Hide广告


    // region: 加载广告
    fun loadNativeAd(slotId: String, adContainer: FrameLayout) {

        if (SubscribeManager.isVip()){
            hideNativeAd(adContainer)
            return
        }

        // Without a top activity, neither the container reference nor the request is made.
        val activity = ActivityTracker.getTopActivity()
        activity?.apply {
            mAdContainerRef = WeakReference(adContainer)
            AdManager.showLeftTopAdWithListener(this, slotId, AdListenerProxy(adListener))
        }
    }
    // endregion: 加载广告


    override fun onCleared() {
        mRefreshAdJob?.let {
            if (it.isActive) it.cancel()
        }
        mRefreshAdJob = null
        destroy()
        super.onCleared()
    }

}
