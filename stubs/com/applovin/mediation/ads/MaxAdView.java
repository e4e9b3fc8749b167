// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; a banner loads at once (on the main looper) and shows a plain placeholder label.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.impl.sdk.PlaceholderAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final PlaceholderAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean displayed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        ad = new PlaceholderAd(adUnitId, adFormat);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        // Every load succeeds on the next main-looper turn, whereas the SDK fetches over the
        // network and can report onAdLoadFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                label.setBackgroundColor(Color.LTGRAY);
                float density = getResources().getDisplayMetrics().density;
                boolean mrec = ad.getFormat() == MaxAdFormat.MREC;
                addView(label, new LayoutParams((int) ((mrec ? 300 : 320) * density), (int) ((mrec ? 250 : 50) * density), Gravity.CENTER));
                loaded = true;
            }
            if (listener != null) listener.onAdLoaded(ad);
            if (isAttachedToWindow()) reportDisplayed();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportDisplayed();
    }

    private void reportDisplayed() {
        if (displayed) return;
        displayed = true;
        if (listener != null) listener.onAdDisplayed(ad);
    }

    /**
     * Empty here, whereas in the SDK this resumes the banner's periodic refresh.
     */
    public void startAutoRefresh() {
    }

    /**
     * Empty here, whereas the SDK pauses refresh.
     */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
        loaded = false;
    }
}
