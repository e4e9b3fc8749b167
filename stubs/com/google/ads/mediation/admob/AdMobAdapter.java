// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; the AdMob adapter a request's extras are addressed to.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
