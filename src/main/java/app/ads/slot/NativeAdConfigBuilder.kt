package app.ads.slot

import androidx.annotation.LayoutRes

/**
 * Collects how one network's native ad is laid out: the layout and the ids of the views that
 * receive its assets. A view id left at 0 is not bound.
 */
class NativeAdConfigBuilder(@LayoutRes val layoutId: Int) {

    /** The ad network this layout is for, "admob" or "applovin". */
    var network: String? = null
    var titleId: Int = 0
    var descId: Int = 0
    var iconId: Int = 0
    var buttonId: Int = 0
    var mediaViewId: Int = 0
}
