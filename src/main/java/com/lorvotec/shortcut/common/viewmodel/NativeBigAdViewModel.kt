package com.lorvotec.shortcut.common.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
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
 * The large native ad of the download dialogs. Besides showAd it reports while an ad is being
 * requested (showAdLoading), whether a failed request should be made again (adRetry: true) or
 * given up (false), and each ad view it renders (renderAd), so a dialog can move it elsewhere.
 */
class NativeBigAdViewModel : ViewModel() {

    private var mADMNativeAD: NativeAd2? = null

    internal val _showAd = MutableSharedFlow<Boolean>()
    val showAd: SharedFlow<Boolean>
        get() = _showAd.asSharedFlow()

    internal val _showAdLoading = MutableSharedFlow<Boolean>()
    val showAdLoading: SharedFlow<Boolean>
        get() = _showAdLoading.asSharedFlow()

    internal val _adRetry = MutableSharedFlow<Boolean>()
    val adRetry: SharedFlow<Boolean>
        get() = _adRetry.asSharedFlow()

    internal val _renderAd = MutableSharedFlow<ViewGroup>()
    val renderAd: SharedFlow<ViewGroup>
        get() = _renderAd.asSharedFlow()

    /** Held weakly so a closed dialog's views are not kept alive. */
    internal var mAdContainerRef: WeakReference<FrameLayout>? = null

    /** Failed requests so far; NativeBigAdListener gives up after three. */
    internal val retryCount = AtomicInteger(0)

    private val adListener = NativeBigAdListener(this)

    private fun destroy() {
        mADMNativeAD?.destroy()
        mADMNativeAD = null
    }

    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        viewModelScope.launch {
            _showAdLoading.emit(false)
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
        // An ad that is already held is rendered into the new container instead of being
        // requested again.
        mADMNativeAD?.let {
            onNativeAdLoaded(it, adContainer)
            return
        }
        val activity = ActivityTracker.getTopActivity() ?: return
        viewModelScope.launch { _showAdLoading.emit(true) }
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
        val networkInfo: NetworkInfo? = try {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo?.isConnected != true && (AdManager.isAdReady(slotId) != true)) {
            hideNativeAd(adContainer)
            return
        }
        adContainer.removeAllViews()
        destroy()
        retryCount.set(0)
        mAdContainerRef = WeakReference(adContainer)
        viewModelScope.launch { _showAdLoading.emit(true) }
        AdManager.showLeftTopAdWithListener(activity, slotId, AdListenerProxy(adListener))
    }

    /** Renders the loaded ad into the held container, if it is still there. */
    suspend fun renderNativeAd(nativeAd: NativeAd2?) {
        val container = mAdContainerRef?.get() ?: return
        if (nativeAd == null) {
            showNativeBigAdFallback()
            return
        }
        onNativeAdLoaded(nativeAd, container)
    }

    /** Asks the dialog to request the ad again. */
    internal suspend fun retryNativeBigAdLoad() {
        _adRetry.emit(true)
    }

    /** Gives the ad up: the dialog shows its own content in the ad's place. */
    internal suspend fun showNativeBigAdFallback() {
        mAdContainerRef?.get()?.removeAllViews()
        destroy()
        _showAdLoading.emit(false)
        _showAd.emit(false)
        _adRetry.emit(false)
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd2, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        if (mADMNativeAD != nativeAd) {
            destroy()
            mADMNativeAD = nativeAd
        }
        val configs = listOf(
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_15).apply {
                network = "admob"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_radius_15).apply {
                network = "applovin"
                mediaViewId = R.id.media_view
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
        )
        AdManager.initAdManager()?.placementManager?.renderNativeAd(adContainer.context, nativeAd, adContainer, configs)
        runCatching {
            adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"
        }
        adContainer.visibility = View.VISIBLE
        val adView = adContainer.getChildAt(0) as? ViewGroup
        viewModelScope.launch {
            _showAdLoading.emit(false)
            _showAd.emit(true)
            if (adView != null) _renderAd.emit(adView)
        }
    }

    /** Releases the held ad when its dialog goes away. */
    fun onDestroy() {
        mAdContainerRef = null
        destroy()
    }

    public override fun onCleared() {
        destroy()
        super.onCleared()
    }
}
