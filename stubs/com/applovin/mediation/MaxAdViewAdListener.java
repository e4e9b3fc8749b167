// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; events of a banner.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
