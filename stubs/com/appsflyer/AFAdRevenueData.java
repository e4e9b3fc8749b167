// Stand-in for the AppsFlyer SDK's AFAdRevenueData (af-android-sdk 6.15+, not served).
package com.appsflyer;

/**
 * Stub keeps the values without getters, unlike the SDK's class.
 */
public class AFAdRevenueData {

    private final String monetizationNetwork;
    private final MediationNetwork mediationNetwork;
    private final String currencyIso4217Code;
    private final double revenue;

    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork, String currencyIso4217Code, double revenue) {
        this.monetizationNetwork = monetizationNetwork;
        this.mediationNetwork = mediationNetwork;
        this.currencyIso4217Code = currencyIso4217Code;
        this.revenue = revenue;
    }
}
