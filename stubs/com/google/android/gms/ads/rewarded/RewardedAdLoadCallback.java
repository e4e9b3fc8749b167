// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; the outcome of loading a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
