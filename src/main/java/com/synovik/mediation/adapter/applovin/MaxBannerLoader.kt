/*
 * Creates one AppLovin banner view per load call and wires it to a MaxAdViewListener that is given
 * this loader. The ads map is read by isReady and take. canShow and show only handle banners whose
 * view is a MaxAdView.
 */
package com.synovik.mediation.adapter.applovin

import adcallback.AdLoadCallback
import ads.banner.BannerAd
import adview.MaxAdViewListener
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import callback.AdEventCallback
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.synovik.mediation.banner.AdmBannerSize
import java.util.concurrent.ConcurrentHashMap

/**
 * The AppLovin banners of ApplovinAdapter: loaded banner views per unit, handed out oldest first.
 */
class MaxBannerLoader {

    /**
     * Read when load builds each AdEventCallback, so it must be set before loading; a later change
     * does not reach earlier requests.
     */
    var reporter: AdEventReporter? = null

    val ads = ConcurrentHashMap<String, MutableList<MaxAdView>>()

    fun load(context: Activity, slotUnitId: String, admBannerSize: AdmBannerSize, callback: AdLoadCallback) {
        // large asks for a 300x250 MREC, while small and medium both get the standard banner
        // format.
        val format = when (admBannerSize) {
            AdmBannerSize.large -> MaxAdFormat.MREC
            else -> MaxAdFormat.BANNER
        }
        val adView = MaxAdView(slotUnitId, format, context)
        adView.setListener(MaxAdViewListener(slotUnitId, adView, this, AdEventCallback(slotUnitId, callback, reporter)))
        adView.loadAd()
    }

    fun isReady(slotUnitId: String): Boolean = !ads[slotUnitId].isNullOrEmpty()

    /** Takes the oldest loaded banner of the unit. */
    fun take(slotUnitId: String): BannerAd? {
        val views = ads[slotUnitId] ?: return null
        if (views.isEmpty()) return null
        // removeAt(0) hands each view out once: with two views loaded, a third take returns null.
        return BannerAd(views.removeAt(0))
    }

    fun canShow(admBannerAD: BannerAd): Boolean = admBannerAD.view is MaxAdView

    /** Moves the banner view into parent, out of any container it was in. */
    fun show(context: Context, admBannerAD: BannerAd, parent: FrameLayout) {
        val view = admBannerAD.view as? MaxAdView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        // The removal above is needed because addView would throw for a view that still has a
        // parent.
        parent.addView(view)
    }
}
