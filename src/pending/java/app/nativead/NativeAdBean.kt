package app.nativead

import slot.SlotNativeAd

/**
 * The ad may be null, so readers must check it before use.
 */
data class NativeAdBean(val nativeAd: SlotNativeAd?)
