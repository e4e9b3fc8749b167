// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): what served an ad; the stand-in's ads come from no network.
package com.google.android.gms.ads;

public class ResponseInfo {

    /** No mediation adapter serves the stand-in's ads. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
