/*
 * Shows either a native ad or a banner for one slot in a FrameLayout. The native ad is refreshed
 * one minute after it is rendered, and adShow reports whether a native ad is on screen.
 * loadNativeAd asks the banner loader for the slot, passing adListener, which is built with this
 * view model. onNativeOrBannerLoaded takes the cached ad for slotId and sends it to the native or
 * banner renderer according to its runtime type. Only the native path starts the countdown that
 * sets timeToRefresh, and the banner path cancels it. destroy releases the animator and both kinds
 * of ad before each render, on hide and on clear.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.banner.BannerAd
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.synovik.mediation.banner.AdmBannerSize
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class AutoRefreshNativeBannerAdViewModel(private val slotId: String, private val name: String?) : ViewModel() {

    /**
     * Fixed at 1; it is internal, so other code in the same module can read it.
     */
    internal val maxRetryCount = 1

    // 内部刷新间隔：1min
    private val internalRefreshMills = TimeUnit.MINUTES.toMillis(1)
    /**
     * A strong reference, set by loadNativeAd; onCleared empties the container and drops this
     * reference.
     */
    internal var mAdContainerRef: FrameLayout? = null

    private var mAnimator: Animator? = null
    private var mADMNativeAD: NativeAd2? = null
    private var mADMBannerAD: BannerAd? = null
    private var mRefreshAdJob: Job? = null

    private val _timeToRefresh = MutableLiveData<Boolean>()
    val timeToRefresh: LiveData<Boolean> = _timeToRefresh
    /**
     * Set to true after a native render and to false on hide; the banner path and the VIP branch
     * leave it unchanged.
     */
    val _AdShow = MutableLiveData<Boolean>()
    val adShow: LiveData<Boolean> =  _AdShow
    internal val retryCount = AtomicInteger(0)

    private val adListener = AutoRefreshNativeBannerAdListener(this)


    /**
     * The animator is cancelled only if it is running. The banner field is nulled, while the
     * native field keeps its reference until it is next assigned.
     */
    private fun destroy() {
        mAnimator?.apply { if (isRunning) cancel()}
        mAnimator = null

        mADMNativeAD?.destroy()
        mADMBannerAD?.destroy()
        mADMBannerAD = null
    }


    /**
     * Cancels any pending countdown and starts none, so timeToRefresh never fires while a banner
     * is shown; a null ad is still passed to showBanner, and the container is made visible.
     */
    fun onBannerLoaded(ad: BannerAd?, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        mADMBannerAD = ad

        mRefreshAdJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        mRefreshAdJob = null

        // If initAdManager returns null, nothing is rendered, but the next line still makes the
        // container visible.
        AdManager.initAdManager()?.run {
            bannerLoader?.showBanner(adContainer.context,ad,adContainer)
        }

        adContainer.visibility = View.VISIBLE
    }


    // region: 广告onLoaded
    fun onNativeAdLoaded(ad: NativeAd2?, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        mADMNativeAD = ad
        // With a null ad the container is left empty, and any countdown started earlier is not
        // cancelled and keeps running.
        if (ad != null) {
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

            // Visibility, adShow and the countdown all sit inside the try, so an exception while
            // rendering skips all three.
            try {
                val item = AdManager.initAdManager()
                item?.placementManager?.renderNativeAd(adContainer.context, ad, adContainer, list)
                adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"

                adContainer.visibility = View.VISIBLE

                // 刷新倒计时
                mRefreshAdJob?.let { s ->
                    if (s.isActive) s.cancel()
                }
                _AdShow.value = true
                // For example, a native ad rendered at t=0 sets timeToRefresh to true at t=60000
                // ms, unless another native render restarts the countdown.
                mRefreshAdJob = viewModelScope.launch {
                    delay(internalRefreshMills)
                    _timeToRefresh.value = true
                }
            } catch (e: Exception) {
            }

        }
    }
    // endregion

    internal fun onNativeOrBannerLoaded(adContainer: FrameLayout) {
        // Dispatches on the runtime type; a null or any other kind of ad matches neither branch
        // and is ignored.
        AdManager.initAdManager()?.bannerLoader?.loadCachedAd(slotId) { ad ->
            when (ad) {
                is NativeAd2 -> onNativeAdLoaded(ad, adContainer)
                is BannerAd -> onBannerLoaded(ad, adContainer)
            }
        }
    }

    // region: 预加载广告
    internal fun preCacheNativeOrBannerAd() {
        ActivityTracker.getTopActivity()?.apply {
            // No listener is passed, so nothing here reacts to this load; a later
            // onNativeOrBannerLoaded reads the cached ad for the same slotId.
            AdManager.initAdManager()?.bannerLoader?.loadBanner(this, slotId, AdmBannerSize.small, null)
        }
    }
    // endregion: 预加载广告


    fun hideNativeAd(adContainer: FrameLayout) {

        adContainer.removeAllViews()
        destroy()

        adContainer.setVisibility(View.GONE)
        _AdShow.value = false
    }


    // region: 加载广告
    fun loadNativeAd(adContainer: FrameLayout) {
        // For VIP users this only hides the container; it does not destroy held ads or update
        // adShow, unlike hideNativeAd.
        if (SubscribeManager.isVip()){
            adContainer.setVisibility(View.GONE)
            return
        }
        ActivityTracker.getTopActivity()?.apply {
            mAdContainerRef = adContainer
            AdManager.initAdManager()?.bannerLoader?.loadBanner(this, slotId,AdmBannerSize.small,adListener)
        }
    }
    // endregion


    override fun onCleared() {
        // Any exception from removing the views is caught, so the job and the ads below are still
        // released.
        runCatching { mAdContainerRef?.removeAllViews() }
        mAdContainerRef = null
        mRefreshAdJob?.let {
            if (it.isActive) it.cancel()
        }
        mRefreshAdJob = null
        destroy()
        super.onCleared()
    }

}
