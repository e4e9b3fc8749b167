package com.synovik.mediation.adapter.applovin

import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.lorvotec.shortcut.common.ad.AdEventReporter

/**
 * Logs the revenue AppLovin reports for one shown ad as an "ad_revenue" event of its unit, through
 * the reporter its loader holds at that moment. AppLovin reports revenue in USD.
 */
class MaxRevenueListener(
    private val unitId: String,
    private val reporter: () -> AdEventReporter?,
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        val bundle = Bundle().apply {
            putString("AD_PLATFORM", "AppLovin")
            putString("CURRENCY_CODE", "USD")
            putDouble("REVENUE", ad.revenue)
            putString("UNIT_ID", unitId)
            putString("NETWORK_NAME", ad.networkName)
            putString("AD_TYPE", ad.format.label)
        }
        reporter()?.logAdEvent(unitId, "ad_revenue", bundle)
    }
}
