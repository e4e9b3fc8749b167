package app.nativead

/**
 * The list row that holds a native ad; it carries no data, the binder fetches the ad.
 */
class NativeAdItem
