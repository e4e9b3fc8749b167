// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; the type of an adapter that receives network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
