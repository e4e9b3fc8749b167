/*
 * Wraps an OverlayCallback as a no-argument function that calls its onFinish.
 */
package com.lorvotec.dynamic_island.plugins.media

import notification.OverlayCallback

class CloseOverlayAction(private val callBack: OverlayCallback) : () -> Unit {
    override fun invoke() {
        callBack.onFinish()
    }
}
