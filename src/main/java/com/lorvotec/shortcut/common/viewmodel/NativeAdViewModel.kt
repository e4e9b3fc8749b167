/*
 * Shows a single native ad in a detail screen container. loadAd stores the container and requests
 * the "detailNative" placement through AdManager, passing this view model and the container to an
 * AdEventRouter. onNativeAdLoaded renders the delivered ad into the stored container with one
 * layout for admob and applovin. destory releases the ad and its views, and onCleared calls it. If
 * onNativeAdLoaded runs before loadAd, the ad is kept but not shown.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModel
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.app.icons.activity.AdEventRouter
import com.lorvotec.shortcut.common.ad.AdManager
import widgetheme.icon.wallpaper.widgetsart.R

class NativeAdViewModel : ViewModel() {

    /**
     * Set by loadAd and read by onNativeAdLoaded; destory nulls both fields.
     */
    private var flAd: FrameLayout? = null
    private var mADMNativeAD: NativeAd2? = null

    fun loadAd(flAd: FrameLayout?) {
        // The container is stored before the null check, so passing null also clears any earlier
        // container.
        this.flAd = flAd
        if (flAd == null) return
        val context = flAd.context

        AdManager.showLeftTopAdWithListener(
            context,
            "detailNative",
            AdEventRouter(3, this, flAd)
        )
    }

    /**
     * 广告加载成功回调
     */
    fun onNativeAdLoaded(mADMNativeAD: NativeAd2?) {
        // The ad is kept even when no container is stored, so destory can still release it.
        this.mADMNativeAD = mADMNativeAD
        if (mADMNativeAD == null) return
        val adViewLayout = flAd ?: return

        val adConfig = listOf(
            // Admob
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_success).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
            // Applovin
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_success).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            })
        )

        // Rendering failures are ignored, and the container is made visible only when rendering
        // succeeds.
        try {
            AdManager.initAdManager()?.placementManager
                ?.renderNativeAd(adViewLayout.context, mADMNativeAD, adViewLayout, adConfig)

            adViewLayout.findViewById<AppCompatButton>(R.id.ad_button)?.text = "GO"
            adViewLayout.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * 销毁广告
     */
    fun destory() {
        try {
            mADMNativeAD?.destroy()
            flAd?.removeAllViews()
        } catch (e: Exception) {
        } finally {
            // Clearing in finally drops both references even if destroy throws, so a second call
            // does nothing.
            mADMNativeAD = null
            flAd = null
        }
    }

    override fun onCleared() {
        // Ties the release of the ad to the lifetime of the view model.
        destory()
        super.onCleared()
    }
}
