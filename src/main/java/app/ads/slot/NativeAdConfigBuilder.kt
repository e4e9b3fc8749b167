package app.ads.slot

import androidx.annotation.LayoutRes

/**
 * Collects how one network's native ad is laid out: the layout and the ids of the views that
 * receive its assets. A view id left at 0 is not bound.
 *
 * Callers name the same fields in several ways; the other names below read and write the fields
 * above them.
 */
class NativeAdConfigBuilder(@LayoutRes val layoutId: Int) {

    /** The ad network this layout is for, "admob" or "applovin". */
    var platform: String? = null
    var titleId: Int = 0
    var descId: Int = 0
    var iconId: Int = 0
    var buttonId: Int = 0
    var mediaViewId: Int = 0

    var network: String?
        get() = platform
        set(value) { platform = value }
    var provider: String?
        get() = platform
        set(value) { platform = value }
    var vendor: String?
        get() = platform
        set(value) { platform = value }
    var adNetwork: String?
        get() = platform
        set(value) { platform = value }
    var adProvider: String?
        get() = platform
        set(value) { platform = value }
    var adFrom: String?
        get() = platform
        set(value) { platform = value }
    var adType: String?
        get() = platform
        set(value) { platform = value }

    var headlineViewId: Int
        get() = titleId
        set(value) { titleId = value }
    var adTitleId: Int
        get() = titleId
        set(value) { titleId = value }
    var adTitle: Int
        get() = titleId
        set(value) { titleId = value }
    var adHeadlineViewId: Int
        get() = titleId
        set(value) { titleId = value }
    var mainTextId: Int
        get() = titleId
        set(value) { titleId = value }

    var bodyViewId: Int
        get() = descId
        set(value) { descId = value }
    var bodyId: Int
        get() = descId
        set(value) { descId = value }
    var adDesc: Int
        get() = descId
        set(value) { descId = value }
    var adDescId: Int
        get() = descId
        set(value) { descId = value }
    var adBodyViewId: Int
        get() = descId
        set(value) { descId = value }
    var descriptionTextId: Int
        get() = descId
        set(value) { descId = value }

    var iconImageViewId: Int
        get() = iconId
        set(value) { iconId = value }
    var adIcon: Int
        get() = iconId
        set(value) { iconId = value }
    var adIconId: Int
        get() = iconId
        set(value) { iconId = value }
    var adIconViewId: Int
        get() = iconId
        set(value) { iconId = value }

    var buttonViewId: Int
        get() = buttonId
        set(value) { buttonId = value }
    var callToActionId: Int
        get() = buttonId
        set(value) { buttonId = value }
    var adButton: Int
        get() = buttonId
        set(value) { buttonId = value }
    var adButtonId: Int
        get() = buttonId
        set(value) { buttonId = value }
    var adCallToActionId: Int
        get() = buttonId
        set(value) { buttonId = value }
    var actionTextId: Int
        get() = buttonId
        set(value) { buttonId = value }

    var mediaView: Int
        get() = mediaViewId
        set(value) { mediaViewId = value }
    var adMediaViewId: Int
        get() = mediaViewId
        set(value) { mediaViewId = value }
}
