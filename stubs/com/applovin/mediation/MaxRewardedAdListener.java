// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; events of a rewarded ad.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
