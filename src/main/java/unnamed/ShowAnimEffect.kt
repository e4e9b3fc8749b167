/*
 * Waits 500 ms, then emits true on GemsAnimHelper.animTrigger.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun showAnimEffect() {
    delay(500L)
    GemsAnimHelper.animTrigger.emit(true)
}
