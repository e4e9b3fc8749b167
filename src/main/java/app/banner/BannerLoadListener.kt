/*
 * Gives BannerAdListener's onAdLoaded the view holder and manager it needs to add the loaded
 * banner to the pool.
 */
package app.banner

import callback.AdEventCallback
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class BannerLoadListener(
    unitId: String,
    val manager: BannerAdManager,
    val viewRef: Ref.ObjectRef<AdView>,
    callback: AdEventCallback?
) : BannerAdListener(unitId, callback) {

}
