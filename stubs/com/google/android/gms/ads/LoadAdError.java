// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; a failed load (the stand-in's loads do not fail).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
