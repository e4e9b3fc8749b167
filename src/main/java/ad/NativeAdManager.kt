/*
 * Loads AdMob native ads into a queue per unit id and later renders one of them into a caller's
 * container. loadAd returns early when that unit's queue already holds an ad. Otherwise it starts
 * an AdLoader whose native-ad listener appends each loaded ad to the queue, and whose
 * AdEventForwarder reports load, failure and other events. pollAd takes the oldest queued ad out
 * and wraps it in NativeAdHolder. renderAd inflates the layout named by NativeAdConfig, binds the
 * ad's text, media and icon to it, and swaps it into the parent.
 */
package ad

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ads.slot.AdNativeProvider
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeViewHolder
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorvotec.shortcut.common.ad.AdEventReporter
import ads.AdMobAdProvider
import ads.AdMobProviderRef
import callback.AdEventCallback
import adcallback.AdLoadCallback
import java.util.concurrent.ConcurrentHashMap

class NativeAdManager(val adConfig: AdMobProviderRef, val requestHelper: AdMobProviderRef) :
    AdNativeProvider {

    var adCallback: AdEventReporter? = null
    /**
     * The map is a ConcurrentHashMap, but each queue in it is a plain ArrayList created on first
     * use by hasAds.
     */
    val pendingAds: MutableMap<String, MutableList<NativeAd>> = ConcurrentHashMap()

    /**
     * This check also creates an empty queue for the unit. The loader's listener and pollAd depend
     * on that, so their lookups on pendingAds find a list.
     */
    override fun hasAds(slotUnitId: String): Boolean {
        if (pendingAds[slotUnitId] == null) {
            pendingAds[slotUnitId] = ArrayList()
        }
        return pendingAds[slotUnitId]!!.size > 0
    }

    /**
     * Only real AdMob NativeAd objects that are not marked as fallback pass this check.
     */
    override fun canRender(admNativeAD: NativeAd2): Boolean {
        return admNativeAD.ad is NativeAd && !admNativeAD.isFallback
    }

    override fun loadAd(
        context: Context,
        slotUnitId: String,
        adPlacement: String,
        callback: AdLoadCallback
    ) {
        // An ad already in the queue answers the request at once, and no new network load starts.
        if (hasAds(slotUnitId)) {
            callback.onAdAvailable(slotUnitId)
            return
        }
        // Any placement other than the three listed, for example "center", puts AdChoices in the
        // top left corner.
        val choice: Int = when (adPlacement) {
            "right_top" -> NativeAdOptions.ADCHOICES_TOP_RIGHT
            "right_bottom" -> NativeAdOptions.ADCHOICES_BOTTOM_RIGHT
            "left_bottom" -> NativeAdOptions.ADCHOICES_BOTTOM_LEFT
            else -> NativeAdOptions.ADCHOICES_TOP_LEFT
        }
        // The native-ad listener only enqueues the ad. The caller hears of success or failure
        // through the AdEventCallback built from callback and adCallback, which AdEventForwarder
        // calls from onAdLoaded and onAdFailedToLoad.
        val adLoader = AdLoader.Builder(context, slotUnitId)
            .forNativeAd(
                NativeAd.OnNativeAdLoadedListener { nativeAd: NativeAd ->
                    pendingAds[slotUnitId]!!.add(nativeAd)
                }).withAdListener(
                AdEventForwarder(
                    slotUnitId,
                    AdEventCallback(slotUnitId, callback, adCallback)
                )
            ).withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(choice).build())
            .build()
        val request = AdRequest.Builder()
        val provider = requestHelper.provider
        // Network extras from requestHelper's provider go into the builder before build. That
        // provider's config must be non-null here, or the !! throws.
        AdMobAdProvider.addNetworkExtras(provider, provider.config!!, request)
        val adProvider = adConfig.provider
        AdMobAdProvider.setTestDeviceIds2(adProvider, adProvider.config)
        adLoader.loadAd(request.build())
    }

    /**
     * Each queued ad is handed out at most once, oldest first. The result is null when the queue
     * is empty.
     */
    override fun pollAd(slotUnitId: String): NativeAd2? {
        if (hasAds(slotUnitId)) {
            val adPool = pendingAds[slotUnitId]
            if (adPool != null && adPool.size > 0) {
                val nativeAd = adPool[0]
                val admNativeAd: NativeAd2 = NativeAdHolder(nativeAd)
                // remove(nativeAd) drops the first equal element, which is the one just read from
                // index 0.
                adPool.remove(nativeAd)
                return admNativeAd
            }
        }
        return null
    }

    override fun renderAd(
        context: Context,
        admNativeAD: NativeAd2,
        parent: ViewGroup,
        admNativeViewBinder: NativeAdConfig
    ) {
        // An ad that fails canRender is ignored, and parent keeps its current content.
        if (!canRender(admNativeAD)) return
        val nativeAd = admNativeAD.ad as NativeAd
        // The inflater comes from the parent's context, not from the context parameter. The layout
        // is inflated with no parent because it is added to parent at the end.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val adView =
            inflater.inflate(admNativeViewBinder.layoutId, null) ?: return
        var views = NativeViewHolder()
        views.view = adView
        try {
            views.headline = adView.findViewById(admNativeViewBinder.titleId)
            views.body = adView.findViewById(admNativeViewBinder.descId)
            views.callToAction = adView.findViewById(admNativeViewBinder.buttonId)
            views.mediaView = adView.findViewById(admNativeViewBinder.mediaViewId)
            views.iconView = adView.findViewById(admNativeViewBinder.iconId)
            views.extra = adView.findViewById(0)
        } catch (e: ClassCastException) {
            // A ClassCastException while looking up the views swaps the whole holder for
            // NativeViewHolder.EMPTY.
            views = NativeViewHolder.EMPTY
            e.message
        }
        // With no view in the holder, nothing is rendered. The inflated root has to be a
        // NativeAdView, since a root of another type makes this cast throw.
        val adView2 = views.view as NativeAdView?
            ?: return
        // Each text slot is filled and registered only when it exists and is a TextView. Otherwise
        // that asset stays unregistered on the NativeAdView.
        if (views.headline != null && views.headline is TextView) {
            (views.headline as TextView).text = nativeAd.headline
            adView2.headlineView = views.headline
        }
        if (views.body != null && views.body is TextView) {
            (views.body as TextView).text = nativeAd.body
            adView2.bodyView = views.body
        }
        if (views.callToAction != null && views.callToAction is TextView) {
            (views.callToAction as TextView).text = nativeAd.callToAction
            adView2.callToActionView = views.callToAction
        }
        // ImageBoundsListener makes image children the SDK adds to the media view keep their
        // aspect ratio.
        if (views.mediaView != null && views.mediaView is MediaView) {
            val mediaView = views.mediaView as ViewGroup?
            mediaView?.setOnHierarchyChangeListener(ImageBoundsListener())
            adView2.mediaView = views.mediaView as MediaView
        }
        // The icon view is registered even when the ad has no icon or its icon has no uri. In that
        // case Glide loads nothing into it.
        if (views.iconView != null) {
            adView2.iconView = views.iconView
            if (nativeAd.icon != null) {
                val activity = views.iconView!!.context
                // Skip loading the icon into a finishing or destroyed activity
                if (activity !is Activity || (!activity.isFinishing && !activity.isDestroyed)) {
                    val iconDrawable = nativeAd.icon
                    if (iconDrawable != null && iconDrawable.uri != null) {
                        Glide.with(views.iconView!!.context).load(iconDrawable.uri)
                            .into(views.iconView!!)
                    }
                }
            }
        }
        // nativeAd is set only after every asset view has been assigned. The new ad view then
        // replaces whatever the parent held.
        adView2.nativeAd = nativeAd
        parent.removeAllViews()
        parent.addView(views.view)
    }
}
