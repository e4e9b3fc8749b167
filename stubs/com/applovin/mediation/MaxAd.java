// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
