// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; a rewarded ad loads at once (on the main looper), is shown as a placeholder screen and rewards when it is closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.impl.sdk.PlaceholderScreen;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final PlaceholderAd ad;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        ad = new PlaceholderAd(adUnitId, MaxAdFormat.REWARDED);
    }

    /** One instance per unit id, as in the SDK. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the placeholder; closing it earns the reward, then hides the ad. */
    public void showAd(Activity activity) {
        if (!ready) return;
        ready = false;
        MaxRewardedAdListener shownTo = listener;
        PlaceholderScreen.show(activity, "Rewarded ad", () -> {
            if (shownTo != null) shownTo.onAdDisplayed(ad);
        }, () -> {
            if (shownTo != null) {
                shownTo.onUserRewarded(ad, new MaxReward() {
                    @Override
                    public String getLabel() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                shownTo.onAdHidden(ad);
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
