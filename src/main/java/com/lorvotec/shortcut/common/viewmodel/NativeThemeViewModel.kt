/*
 * Shows a native ad in a caller-supplied container and reports show or hide through a shared flow.
 * loadNativeAd reuses an ad already held, while loadNewNativeAd always discards it and requests
 * again. Both hide the ad for VIP users. A request routes its result through the shared
 * adListener, which calls back into onNativeAdLoaded, retryNativeThemeAdLoad or preCacheNativeAd.
 * The container is kept only as a weak reference, and the held ad is destroyed whenever it is
 * replaced, hidden or the view model is cleared.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import widgetheme.icon.wallpaper.widgetsart.R

class NativeThemeViewModel : ViewModel() {

    /**
     * The single ad currently rendered or ready for reuse. destroy() is the only place that
     * releases it.
     */
    private var mADMNativeAD: NativeAd2? = null
    /**
     * A MutableSharedFlow with default settings has no replay, so an emission made while nothing
     * collects is lost.
     */
    internal val _showAd = MutableSharedFlow<Boolean>()
    val showAd: SharedFlow<Boolean>
        get() = _showAd.asSharedFlow()

    /**
     * Held weakly so that a retained view model does not keep a destroyed screen's view alive;
     * retries stop once it is collected.
     */
    internal var mAdContainerRef: WeakReference<FrameLayout>? = null

    /** The slot of the last request, asked again by retryNativeThemeAdLoad. */
    private var lastSlotId: String? = null
    /**
     * Reset only by loadNewNativeAd, so retries reached through loadNativeAd keep counting toward
     * the limit.
     */
    private val retryCount = AtomicInteger(0)

    private fun destroy() {
        mADMNativeAD?.destroy()
        mADMNativeAD = null
    }

    private fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        // The emit runs in viewModelScope because emit suspends.
        viewModelScope.launch {
            _showAd.emit(false)
        }
    }

    fun loadNativeAd(slotId: String, adContainer: FrameLayout) {
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        lastSlotId = slotId

        // A held ad is rendered again without a new request, and the retry counter is not touched.
        mADMNativeAD?.let {
            mAdContainerRef = WeakReference(adContainer)
            onNativeAdLoaded(it, adContainer)
            return
        }
        // Without a top activity, nothing is requested and the earlier container reference stays
        // in place.
        val activity = ActivityTracker.getTopActivity()
        if (activity != null) {
            mAdContainerRef = WeakReference(adContainer)
            AdManager.showLeftTopAdWithListener(
                activity, slotId, AdListenerProxy(adListener)
            )
        }
    }

    fun loadNewNativeAd(slotId: String, adContainer: FrameLayout) {
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        val activity = ActivityTracker.getTopActivity() ?: return
        lastSlotId = slotId
        retryCount.set(0)
        // If the connectivity lookup throws, the result is treated as offline.
        val networkInfo: NetworkInfo? = try {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        // Offline and nothing cached for this slot: hide the container instead of loading
        if (networkInfo?.isConnected != true && (AdManager.isAdReady(slotId) != true)) {
            hideNativeAd(adContainer)
            return
        }
        // The old view and ad are cleared before the request, so a late callback cannot re-show
        // the previous ad.
        adContainer.removeAllViews()
        destroy()
        mAdContainerRef = WeakReference(adContainer)
        AdManager.showLeftTopAdWithListener(
            activity, slotId, AdListenerProxy(adListener)
        )
    }

    /**
     * One listener instance serves every request; each call wraps it in a new AdListenerProxy.
     */
    private val adListener = NativeThemeAdListener(this)

    internal fun onNativeAdLoaded(
        nativeAd: NativeAd2,
        adContainer: FrameLayout
    ) {
        adContainer.removeAllViews()
        // The ad is destroyed only when it is a different one, so re-rendering the held ad from
        // loadNativeAd keeps it alive.
        if (mADMNativeAD != nativeAd) {
            destroy()
            mADMNativeAD = nativeAd
        }
        mADMNativeAD?.let { loadedAd ->
            val admNative = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_unlock_native).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc

            })
            val applovin = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_unlock_native).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc

            })
            // Both configs use the same layout and view ids and differ only in network name.
            val configs = listOf(admNative, applovin)
            AdManager.initAdManager()?.let { manager ->
                manager.placementManager?.renderNativeAd(
                    adContainer.context,
                    loadedAd,
                    adContainer,
                    configs
                )
            }
            // A missing button or a failure while setting its text is ignored, and the show still
            // proceeds.
            runCatching {
                adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "OK"
            }
            viewModelScope.launch {
                _showAd.emit(true)
            }
            adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the last slot again after a failure, at most three times; after that the ad is
     * hidden.
     */
    internal fun retryNativeThemeAdLoad() {
        // The container is checked first; if it is already gone, nothing is hidden and the counter
        // is unchanged. Counts 0, 1 and 2 retry, and the fourth call hides.
        val slotId = lastSlotId
        val adContainer = mAdContainerRef?.get() ?: return
        if (slotId == null || retryCount.getAndIncrement() >= 3) {
            hideNativeAd(adContainer)
            return
        }
        loadNativeAd(slotId, adContainer)
    }

    internal fun preCacheNativeAd(adRequestId: String) {
        // Without a top activity, no pre-cache request is made.
        val activity = ActivityTracker.getTopActivity()
        activity?.let { host ->
            AdManager.showAdAtPlacement(host, adRequestId, "left_top")
        }
    }

    public override fun onCleared() {
        // Releases the held ad; the container and flow need no cleanup here.
        destroy()
        super.onCleared()
    }
}
