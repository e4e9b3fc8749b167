/*
 * Gives every listener here a no-op reward handler to override.
 */
package ads2

import adcallback.AdLoadCallback

abstract class BaseAdListener : AdLoadCallback() {
    override fun onAdRewarded(unitId: String) {
    }

}
