/*
 * Wraps a nullable NativeAd2 as a value with data-class equality.
 */
package app.nativead

import app.ads.slot.NativeAd2

data class NativeAdBean(val nativeAd: NativeAd2?)
