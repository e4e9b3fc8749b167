package adcallback

/**
 * Events of one ad request, each tagged with the unit or slot id it concerns. Every event does
 * nothing by default, so a listener overrides only the ones it needs.
 *
 * The mediation layer calls onAdLoading, onAdLoaded, onAdFailed, onAdShown, onAdClicked,
 * onAdClosed and onAdRewarded. The other names are the same events under the names some
 * listeners use: the default body of each event passes it on to its alias, so overriding either
 * name receives it.
 */
open class AdLoadCallback {

    open fun onAdLoading(unitId: String) {
        onAdStartLoad(unitId)
    }

    open fun onAdStartLoad(unitId: String) {
    }

    open fun onAdLoaded(unitId: String) {
    }

    /** A queued or cached ad is already there: the same as a load. */
    open fun onAdAvailable(unitId: String) {
        onAdLoaded(unitId)
    }

    /** A unit that already holds an ad: the same as a load. */
    open fun onAdReady(unitId: String) {
        onAdLoaded(unitId)
    }

    open fun onAdReloaded(unitId: String) {
    }

    open fun onAdFailed(unitId: String) {
        onAdFailedToLoad(unitId)
    }

    open fun onAdFailedToLoad(unitId: String) {
        onAdLoadFailed(unitId)
    }

    open fun onAdLoadFailed(unitId: String) {
    }

    open fun onAdFailedToShow(unitId: String) {
    }

    open fun onAdShown(unitId: String) {
        onAdShowed(unitId)
    }

    open fun onAdShowed(unitId: String) {
        onAdImpression(unitId)
    }

    open fun onAdImpression(unitId: String) {
        onAdStarted(unitId)
    }

    open fun onAdStarted(unitId: String) {
    }

    /** A full-screen ad was opened: the same as shown. */
    open fun onAdOpened(unitId: String) {
        onAdShown(unitId)
    }

    open fun onAdClicked(unitId: String) {
    }

    open fun onAdClosed(unitId: String) {
        onAdDismissed(unitId)
    }

    open fun onAdDismissed(unitId: String) {
    }

    open fun onAdRewarded(unitId: String) {
    }
}
