/*
 * Wraps a fixed constraint set as a no-argument callback that offers the set to the channel read
 * by constraintLayoutAnimationLoop.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutSendAction(
    private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet
) : Function0<Unit> {

    override fun invoke() {
        // trySend does not suspend. If the channel cannot take the set, nothing is queued.
        channel.trySend(constraintSet)
    }
}
