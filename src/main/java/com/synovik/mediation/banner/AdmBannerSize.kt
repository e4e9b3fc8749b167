package com.synovik.mediation.banner

/**
 * Banner sizes a slot can ask for: small is a 320x50 banner, medium a 320x100 large banner and
 * large a 300x250 medium rectangle.
 */
enum class AdmBannerSize {
    small,
    medium,
    large,
}
