/*
 * A dialog calls loadNativeAd to show an ad, reusing the held one when there is one, or
 * loadNewNativeAd to force a fresh request. Requests go through AdManager with the view model's
 * listener wrapped in AdListenerProxy. onNativeAdLoaded renders an ad into the container and
 * stores it as the held ad; showNativeBorderAdFallback and hideNativeAd clear it. showAd gets true
 * after each render and false from hideNativeAd and the fallback. The internal members are within
 * reach of NativeBorderAdListener, which is given this view model.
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

/**
 * The bordered native ad of the wallpaper dialogs. Holds at most one ad at a time and reports
 * through showAd whether one is shown.
 */
class NativeBorderAdViewModel : ViewModel() {

    private var mADMNativeAD: NativeAd2? = null

    /**
     * There is no replay: a collector that subscribes after an emission does not see it.
     */
    internal val _showAd = MutableSharedFlow<Boolean>()
    val showAd: SharedFlow<Boolean>
        get() = _showAd.asSharedFlow()

    /** Held weakly so a closed dialog's views are not kept alive. */
    internal var mAdContainerRef: WeakReference<FrameLayout>? = null

    /** Failed requests so far; NativeBorderAdListener gives up after three. */
    internal val retryCount = AtomicInteger(0)

    private val adListener = NativeBorderAdListener(this)

    private fun destroy() {
        mADMNativeAD?.destroy()
        mADMNativeAD = null
    }

    /**
     * This only empties the container; its visibility is left for the dialog to set from showAd.
     */
    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        viewModelScope.launch {
            _showAd.emit(false)
        }
    }

    fun loadNativeAd(slotId: String, adContainer: FrameLayout) {
        // VIP users never see ads, so any ad already shown is torn down.
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        mAdContainerRef = WeakReference(adContainer)
        // Rendering the held ad again makes no request and leaves retryCount as it was.
        mADMNativeAD?.let {
            onNativeAdLoaded(it, adContainer)
            return
        }
        // Without a top activity, nothing is requested and showAd gets no value.
        val activity = ActivityTracker.getTopActivity() ?: return
        AdManager.showLeftTopAdWithListener(activity, slotId, AdListenerProxy(adListener))
    }

    /**
     * Unlike loadNativeAd, this always discards the held ad and requests a fresh one; offline with
     * nothing loaded for the slot, the ad is hidden instead.
     */
    fun loadNewNativeAd(slotId: String, adContainer: FrameLayout) {
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        val activity = ActivityTracker.getTopActivity() ?: return
        // A lookup that throws counts as offline.
        val networkInfo: NetworkInfo? = try {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        // The ad is hidden only when the device is offline and the slot has nothing ready; offline
        // with a ready ad, or online, a request is still made.
        if (networkInfo?.isConnected != true && (AdManager.isAdReady(slotId) != true)) {
            hideNativeAd(adContainer)
            return
        }
        adContainer.removeAllViews()
        destroy()
        // The new request's failure count starts from zero.
        retryCount.set(0)
        mAdContainerRef = WeakReference(adContainer)
        AdManager.showLeftTopAdWithListener(activity, slotId, AdListenerProxy(adListener))
    }

    internal fun onNativeAdLoaded(nativeAd: NativeAd2?, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        // A different ad replaces and destroys the held one; the same ad is kept and drawn again.
        if (mADMNativeAD != nativeAd) {
            destroy()
            mADMNativeAD = nativeAd
        }
        // A null ad leaves the held ad destroyed and the container empty, with no value on showAd.
        val loadedAd = mADMNativeAD ?: return
        val configs = listOf(
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_10).apply {
                network = "admob"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_10).apply {
                network = "applovin"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
        )
        AdManager.initAdManager()?.placementManager?.renderNativeAd(adContainer.context, loadedAd, adContainer, configs)
        // The button text is set after rendering; a missing button or any exception here is
        // ignored.
        runCatching {
            adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"
        }
        viewModelScope.launch {
            _showAd.emit(true)
        }
        adContainer.visibility = View.VISIBLE
    }

    /** Gives the ad up after repeated failures: its place is hidden. */
    internal suspend fun showNativeBorderAdFallback() {
        // If the container has already been collected, only the ad is released.
        mAdContainerRef?.get()?.removeAllViews()
        destroy()
        _showAd.emit(false)
    }

    internal fun preCacheNativeAd(adRequestId: String) {
        // Requests an ad at the left_top placement with no listener, so its result is not seen
        // here; does nothing without a top activity.
        ActivityTracker.getTopActivity()?.let { host ->
            AdManager.showAdAtPlacement(host, adRequestId, "left_top")
        }
    }

    public override fun onCleared() {
        // Only the ad is released; the container's views are left as they are.
        destroy()
        super.onCleared()
    }
}
