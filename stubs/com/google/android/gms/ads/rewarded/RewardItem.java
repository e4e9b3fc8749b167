// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
