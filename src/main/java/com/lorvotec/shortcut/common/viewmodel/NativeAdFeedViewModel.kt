/*
 * Holds native ads for a feed screen. A map of soft references keyed by unit id lets list items
 * store, fetch and remove ads, and onCleared destroys any that are still reachable.
 * preCacheNativeAd asks the placement manager to load the "ListTopNative" placement only when the
 * remote switch is "1" and no usable ad is cached; on a cache hit it runs the callback at once.
 * nativeAdRender hides the container for VIP users, and otherwise renders the ad into it with one
 * layout set up for both admob and applovin.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import java.lang.ref.SoftReference
import widgetheme.icon.wallpaper.widgetsart.R

class NativeAdFeedViewModel : ViewModel() {
    /**
     * Values are soft references, so the collector may clear an ad under memory pressure. Lookups
     * then return null while the key stays in the map. A null unitId is accepted as a key.
     */
    private val feedNativeAdMap: MutableMap<String?, SoftReference<NativeAd2>> by lazy {
        mutableMapOf()
    }

    override fun onCleared() {
        // 单独释放SoftReference时引用的NativeAd
        feedNativeAdMap.forEach {
            // get() returns null when the reference was already cleared, and then there is nothing
            // to destroy.
            val nat = it.value.get()
            nat?.destroy()
            it.value.clear()
        }
        feedNativeAdMap.clear()
        super.onCleared()
    }

    fun getNativeAd() = AdManager.initAdManager()?.placementManager?.getNativeAd("ListTopNative")

    fun preCacheNativeAd(callback: (() -> Unit)? = null) {
        // The remote value is compared as a string, so any value other than "1", including the
        // default "0", turns precaching off.
        val nativeCache = RemoteConfigRepository.getString2("high_show_native_switch", "0") == "1"
        // 只有开启缓存高级位原生广告模式才加载左上原生
        if (!nativeCache) return
        // 缓存已有可用的广告
        if (AdManager.initAdManager()?.placementManager?.hasNativeAd("ListTopNative") == true) {
            callback?.invoke()
            return
        }
        val activity = ActivityTracker.getTopActivity()
        // With no top activity nothing is loaded and the callback never runs.
        if (activity == null) return
        // The callback is wrapped only when one is given; otherwise the load runs with a null
        // listener.
        val listener = callback?.let { AdListenerProxy(it, 3) }
        AdManager.initAdManager()?.placementManager
            ?.loadNativeAd(
                activity,
                "ListTopNative",
                "left_top",
                listener
            )
    }

    fun nativeAdRender(ad: NativeAd2?, adContainer: FrameLayout) {
        //检查 activity 是否已被销毁
        val activity = adContainer.context
        if (activity is Activity) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        if (SubscribeManager.isVip()) {
            // For VIP users the ad is destroyed, the padding is removed and the container is set
            // to GONE so it takes no space.
            ad?.destroy()
            adContainer.setPadding(0, 0, 0, 0)
            adContainer.removeAllViews()
            adContainer.visibility = View.GONE
            return
        }
        adContainer.removeAllViews()
        // Any exception thrown while rendering is swallowed, and the container keeps whatever
        // state it had reached.
        runCatching {
            // runCatching takes an inline lambda, so this return exits nativeAdRender itself; the
            // container stays emptied and its visibility is unchanged.
            if (ad == null) return
            val configs: ArrayList<NativeAdConfig> = arrayListOf(
                NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_feed).apply {
                    network = "admob"
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }),
                NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_feed).apply {
                    network = "applovin"
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                })
            )
            AdManager.initAdManager()?.placementManager?.renderNativeAd(activity, ad, adContainer, configs)
            // The button text is set to GO after rendering, replacing whatever the render step put
            // there.
            adContainer.findViewById<TextView>(R.id.ad_button)?.text = "GO"
            adContainer.visibility = View.VISIBLE
        }
    }

    fun putFeedNativeAd(unitId: String?, ad: NativeAd2) {
        // Putting an ad under an existing unitId drops the old reference without destroying its
        // ad.
        feedNativeAdMap[unitId] = SoftReference(ad)
    }

    fun getFeedNativeAd(unitId: String?): NativeAd2? {
        return feedNativeAdMap[unitId]?.get()
    }

    /**
     * When the key is absent or the reference was cleared, nothing is destroyed.
     */
    fun removeFeedNativeAd(unitId: String?) = feedNativeAdMap.remove(unitId)?.get()?.destroy()

}
