package app.nativead

/**
 * A list row reserved for a native ad; the ad binder fills it when the row is bound.
 */
class NativeAdItem
