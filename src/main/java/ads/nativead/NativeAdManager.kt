/*
 * Serves AppLovin MAX native ads per slot unit id, keeping its state in three concurrent maps
 * keyed by that id. loadAd reuses or creates one loader per slot and attaches a
 * NativeAdLoadListener, which appends each loaded ad to adsBySlot. pollAd takes the oldest queued
 * ad, wraps it in MaxNativeAd and counts the poll in impressionCounts. renderAd renders such an ad
 * with its slot's loader into the caller's container.
 */
package ads.nativead

import android.content.Context
import android.view.ViewGroup
import app.ads.slot.AdNativeProvider
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.lorvotec.shortcut.common.ad.AdEventReporter
import adcallback.AdLoadCallback
import java.util.concurrent.ConcurrentHashMap

class NativeAdManager : AdNativeProvider {
    var adController : AdEventReporter? = null
    val adsBySlot = ConcurrentHashMap<String, MutableList<MaxAd>>(4)
    val loadersBySlot = ConcurrentHashMap<String, MaxNativeAdLoader>(4)
    val impressionCounts = ConcurrentHashMap<String, Int>(4)

    /**
     * Has a side effect: for an unknown slot it adds an empty queue.
     */
    override fun hasAds(slotUnitId: String): Boolean = adsBySlot.getOrPut(slotUnitId) { mutableListOf() }.isNotEmpty()

    override fun renderAd(
        context: Context,
        admNativeAD: NativeAd2,
        parent: ViewGroup,
        admNativeViewBinder: NativeAdConfig
    ) {
        if (!canRender(admNativeAD)) return
        val ad = admNativeAD.ad as MaxAd?
        val slotUnitId = ad?.adUnitId
        // Without a loader for the ad's slot nothing is rendered, and the parent keeps its current
        // views.
        val loader = loadersBySlot[slotUnitId] ?: return

        val viewBinder = MaxNativeAdViewBinder.Builder(admNativeViewBinder.layoutId)
            .setTitleTextViewId(admNativeViewBinder.titleId)
            .setBodyTextViewId(admNativeViewBinder.descId)
            .setAdvertiserTextViewId(0)
            .setIconImageViewId(admNativeViewBinder.iconId)
            .setMediaContentViewGroupId(admNativeViewBinder.mediaViewId)
            .setCallToActionButtonId(admNativeViewBinder.buttonId)
            .setOptionsContentViewGroupId(0)
            .build()

        val adView = MaxNativeAdView(viewBinder, context)
        loader.render(adView, ad)

        // Cleared after the render call, so the container then holds only this ad's view.
        parent.removeAllViews()
        parent.addView(adView)
    }

    override fun pollAd(slotUnitId: String): NativeAd2? {
        if (!hasAds(slotUnitId)) return null

        val ad = adsBySlot[slotUnitId]?.firstOrNull() ?: return null
        // Counts each successful poll; a slot's count starts over when loadAd creates a new loader
        // for it.
        impressionCounts[slotUnitId] = (impressionCounts[slotUnitId] ?: 0) + 1
        impressionCounts[slotUnitId].toString()

        return MaxNativeAd(ad, this).also {
            adsBySlot[slotUnitId]?.remove(ad)
        }
    }

    override fun loadAd(
        context: Context,
        slotUnitId: String,
        adPlacement: String,
        callback: AdLoadCallback
    ) {
        // A queued ad answers the request at once, with no network load.
        if (hasAds(slotUnitId)){
            callback.onAdLoaded(slotUnitId)
            return
        }
        val loader = loadersBySlot[slotUnitId] ?: MaxNativeAdLoader(slotUnitId, context).also {
            impressionCounts.remove(slotUnitId)
            loadersBySlot[slotUnitId] = it
        }
        loader.setNativeAdListener(NativeAdLoadListener(slotUnitId, callback,this, loader))
        loader.loadAd()
    }

    override fun canRender(admNativeAD: NativeAd2): Boolean {
        // False for ads from other providers and for a MaxNativeAd already marked rendered.
        return admNativeAD is MaxNativeAd && !admNativeAD.rendered
    }
}
