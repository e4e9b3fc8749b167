/*
 * Loads and renders a native ad for the "detailNative" slot into a container supplied through
 * loadAd. loadAd stores the container and sends the request with an AdEventRouter built around
 * this model. onNativeAdLoaded then renders into that stored container. destory releases the ad
 * and empties the container, and onCleared calls it.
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

class WidgetChoiceNativeAdModel : ViewModel() {

    fun onNativeAdLoaded(nativeAd: NativeAd2?) {
        // The ad is stored even when no container is set, so destory can still release it later.
        mADMNativeAD = nativeAd
        flAd?.let { adContainer ->
            val admNative = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_widget).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc

            })
            val applovin = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_widget).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc

            })
            val configs = listOf(admNative, applovin)
            // Any exception from rendering or from the button lookup and cast skips the visibility
            // change, leaving the container hidden or as it was.
            try {
                AdManager.initAdManager()?.let {
                    it.placementManager?.renderNativeAd(adContainer.context, nativeAd, adContainer, configs)
                }
                (adContainer.findViewById<View?>(R.id.ad_button) as AppCompatButton).text = "GO"
                adContainer.visibility = View.VISIBLE
            } catch (e: Exception) {
                // rendering failures leave the container as it is
            }
        }
    }

    private var mADMNativeAD: NativeAd2? = null
    private var flAd: FrameLayout? = null


    /**
     * The finally block clears both references even if destroy or removeAllViews throws, so a
     * second call does nothing.
     */
    fun destory() {
        try {
            mADMNativeAD?.destroy()
            flAd?.removeAllViews()
        } catch (e: Exception) {
            // cleanup errors are ignored
        } finally {
            mADMNativeAD = null
            flAd = null
        }

    }

    fun loadAd(adContainer: FrameLayout?) {
        // A null container is stored as well, which clears any earlier one, and no request is
        // made.
        flAd = adContainer
        adContainer?.let { viewGroup ->
            AdManager.showLeftTopAdWithListener(
                viewGroup.context,
                "detailNative",
                AdEventRouter(5 ,this, viewGroup)
            )
        }
    }

    public override fun onCleared() {
        destory()
        super.onCleared()
    }

}
