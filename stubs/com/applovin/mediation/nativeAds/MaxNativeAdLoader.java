// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; a native load completes at once (on the main looper) with a placeholder ad, rendered with plain texts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        MaxNativeAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onNativeAdLoaded(null, new PlaceholderAd(adUnitId, MaxAdFormat.NATIVE));
        });
    }

    /** Fills the view's title, body and button with the placeholder texts. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null) return false;
        view.fill("Ad", "An ad placeholder", "Open");
        return true;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
