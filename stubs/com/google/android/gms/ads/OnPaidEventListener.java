// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; paid events (the stand-in's placeholder ads earn nothing, so none is sent).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
