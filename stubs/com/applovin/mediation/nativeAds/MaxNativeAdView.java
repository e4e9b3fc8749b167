// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; the view a native ad is rendered into: the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    void fill(String title, String body, String callToAction) {
        setText(binder.titleTextViewId, title);
        setText(binder.bodyTextViewId, body);
        setText(binder.callToActionButtonId, callToAction);
    }

    private void setText(int id, String text) {
        if (id == 0) return;
        View view = findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
