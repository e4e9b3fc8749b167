// Stand-in for the AppsFlyer SDK's MediationNetwork (af-android-sdk 6.15+, not served).
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB,
    APPLOVIN_MAX,
    CUSTOM_MEDIATION
}
