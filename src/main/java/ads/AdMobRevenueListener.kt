package ads

import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.lorvotec.shortcut.common.ad.AdEventReporter

/**
 * Logs the revenue AdMob reports for one shown ad as an "ad_revenue" event of its unit, through
 * the reporter its manager holds at that moment.
 */
class AdMobRevenueListener(
    private val unitId: String,
    private val adType: String,
    private val reporter: () -> AdEventReporter?,
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val bundle = Bundle().apply {
            putString("AD_PLATFORM", "AdMob")
            putString("CURRENCY_CODE", adValue.currencyCode)
            putDouble("REVENUE", adValue.valueMicros / 1_000_000.0)
            putString("UNIT_ID", unitId)
            putString("AD_TYPE", adType)
        }
        reporter()?.logAdEvent(unitId, "ad_revenue", bundle)
    }
}
