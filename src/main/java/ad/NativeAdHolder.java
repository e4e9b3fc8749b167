/*
 * Wraps a Google Mobile Ads native ad for the slot base class; destroying the holder flags it
 * destroyed, then releases the ad.
 */
package ad;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.slot.NativeAd2;

public final class NativeAdHolder extends NativeAd2 {
    public final NativeAd nativeAd;

    public NativeAdHolder(NativeAd ad) {
        super(ad);
        this.nativeAd = ad;
    }

    @Override
    public final void destroy() {
        this.destroyed = true;
        nativeAd.destroy();
    }
}
