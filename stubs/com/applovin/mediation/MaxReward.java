// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
