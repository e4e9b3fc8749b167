// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; revenue of a shown ad (the stand-in's placeholder ads earn nothing, so none is sent).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
