/*
 * Posts one fixed constraint set to the animation channel when invoked. trySend does not suspend,
 * and its result is discarded.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.constraintlayout.compose.ConstraintSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdate(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
