package ads.banner

import adcallback.AdLoadCallback
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.synovik.mediation.banner.AdmBannerSize

/**
 * One network's banners: loading them per unit, handing out loaded ones and attaching them to a
 * container.
 */
interface BannerManager {

    fun loadBanner(context: Activity, slotUnitId: String, bannerSize: AdmBannerSize, listener: AdLoadCallback)

    /** Whether a banner of the unit is loaded and not yet handed out. */
    fun hasBanner(slotUnitId: String): Boolean

    /** Takes the oldest loaded banner of the unit, or null. */
    fun takeBanner(slotUnitId: String): BannerAd?

    /** Whether the banner was loaded by this network. */
    fun isBannerView(admBannerAD: BannerAd): Boolean

    fun attachBanner(context: Context, admBannerAD: BannerAd, parent: FrameLayout)
}
