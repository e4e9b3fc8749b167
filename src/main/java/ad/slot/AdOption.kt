package ad.slot

import adprovider.AdProvider
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.Executor

/**
 * How the mediation layer is put together: the ad networks in the order they are asked, the
 * reporters that read the slot config and log ad events, and the executor for background work.
 */
class AdOption {
    var providers: MutableList<AdProvider>? = null

    /** Reads the stored or bundled slot config; its slots are used while no remote config is there. */
    var onLoadFailure: AdEventReporter? = null

    /** Reads the remote slot config. */
    var onLoadSuccess: AdEventReporter? = null

    var clickReporter: AdEventReporter? = null

    /** Logs the events of every ad network. */
    var eventReporter: AdEventReporter? = null

    var executor: Executor? = null

    /** While set, no slot is loaded or shown. */
    var isDisabled: Boolean = false

    fun isAdDisabled(): Boolean = isDisabled
}
