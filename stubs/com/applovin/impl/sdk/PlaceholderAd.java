// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; the placeholder ad every load of the stand-in yields.
package com.applovin.impl.sdk;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

public final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public PlaceholderAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0;
    }
}
