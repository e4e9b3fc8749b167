// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; an interstitial loads at once (on the main looper) and is shown as a placeholder screen.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.impl.sdk.PlaceholderScreen;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final PlaceholderAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    /**
     * This stub ignores the context.
     */
    public MaxInterstitialAd(String adUnitId, Context context) {
        ad = new PlaceholderAd(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        // Loads never fail here, unlike the SDK, which can call onAdLoadFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) return;
        ready = false;
        PlaceholderScreen.show(activity, "Interstitial ad", () -> {
            if (listener != null) listener.onAdDisplayed(ad);
        }, () -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        ready = false;
    }
}
