package ads2

import adcallback.AdLoadCallback

/**
 * Adds a reward event. The default does nothing, so only interested listeners override it.
 */
abstract class BaseAdListener : AdLoadCallback() {
    open fun onAdRewarded(unitId: String) {
    }

}
