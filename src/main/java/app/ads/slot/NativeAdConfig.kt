package app.ads.slot

/**
 * The finished layout description of one network's native ad, taken from a NativeAdConfigBuilder.
 */
class NativeAdConfig(builder: NativeAdConfigBuilder) {
    val layoutId: Int = builder.layoutId
    val platform: String? = builder.network
    val titleId: Int = builder.titleId
    val descId: Int = builder.descId
    val iconId: Int = builder.iconId
    val buttonId: Int = builder.buttonId
    val mediaViewId: Int = builder.mediaViewId
}
