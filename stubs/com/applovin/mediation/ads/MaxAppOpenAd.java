// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; an app-open ad loads at once (on the main looper) and is shown as a placeholder screen over the activity it was made with (without one, it is reported shown and closed at once).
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

public class MaxAppOpenAd {
    private final PlaceholderAd ad;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Context context) {
        ad = new PlaceholderAd(adUnitId, MaxAdFormat.APP_OPEN);
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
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

    public void showAd() {
        if (!ready) return;
        ready = false;
        Runnable shown = () -> {
            if (listener != null) listener.onAdDisplayed(ad);
        };
        Runnable hidden = () -> {
            if (listener != null) listener.onAdHidden(ad);
        };
        if (context instanceof Activity) {
            PlaceholderScreen.show((Activity) context, "App open ad", shown, hidden);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                shown.run();
                hidden.run();
            });
        }
    }

    public void destroy() {
        ready = false;
    }
}
