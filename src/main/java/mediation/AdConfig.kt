package mediation

import ad.slot.AdOption
import ad.slot.SlotManager
import ads.banner.BannerAdLoader
import android.content.Context
import java.util.concurrent.Executor

/**
 * The mediation layer of the app, one per process: the slot config, the option it was built
 * with, and the loaders that fetch, cache and show ads by slot id. AdManager fills it in once.
 */
class AdConfig private constructor() {

    val slotManager = SlotManager()

    var adOption: AdOption? = null

    var context: Context? = null

    var executor: Executor? = null

    /** Interstitial slots and the slot cache checks. */
    var slotLoader: BannerAdLoader? = null

    /** Banner and native-banner slots. */
    var bannerLoader: BannerAdLoader? = null

    var interstitialLoader: BannerAdLoader? = null

    /** Rewarded slots. */
    var rewardLoader: BannerAdLoader? = null

    /** Native slots and rendering of native ads. */
    var placementManager: NativePlacementLoader? = null

    /** App-open slots. */
    var slotHolder: AppOpenSlotLoader? = null

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(): AdConfig = instance
    }
}
