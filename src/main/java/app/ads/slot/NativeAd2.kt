package app.ads.slot

/**
 * A loaded native ad of any network, as handed out by the mediation layer. ad is the network's own
 * object; the provider that loaded it knows how to render it.
 */
open class NativeAd2(@JvmField val ad: Any?) {

    /** Set for a stand-in ad that is shown when no network ad could be had. */
    @JvmField
    var isFallback: Boolean = false

    @JvmField
    var rendered: Boolean = false

    @JvmField
    var destroyed: Boolean = false

    /** Releases the network's ad. Subclasses release their own object and set destroyed. */
    open fun destroy() {
        destroyed = true
    }
}
