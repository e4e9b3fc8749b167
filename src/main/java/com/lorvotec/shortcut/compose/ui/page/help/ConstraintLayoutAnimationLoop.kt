/*
 * Consumes constraint sets from the channel until it closes. Each set that differs from the one
 * shown goes onto the hidden end, progress is animated to that end, and then direction flips. A
 * direction of 1 treats the start set as shown and makes 1 the next target. A direction of 0 does
 * the reverse.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun constraintLayoutAnimationLoop(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    // The loop suspends while the channel is empty and ends only when the channel is closed and
    // drained.
    for (action in channel) {
        var set = action
        // A newer constraint set already waiting in the channel replaces the received one
        var action2 = channel.tryReceive().getOrNull()
        if (action2 != null) {
            set = action2
        }
        // Example: direction is 1 and the start set A is shown. Receiving B sets end = B, animates
        // progress 0 to 1, then sets direction to 0, so B is now the shown set.
        val currSet = if (direction.intValue == 1) startConstraint.value else endConstraint.value
        // A set equal to the shown one causes no animation, no direction flip and no listener
        // call.
        if (set == currSet) continue

        // Put the new set on the side being animated towards, then flip the direction
        if (direction.intValue == 1)
            endConstraint.value = set
        else
            startConstraint.value = set
        // animateTo suspends until the animation finishes, so sets sent in the meantime wait in
        // the channel for the next iteration.
        progress.animateTo(direction.intValue.toFloat(), animationSpec = animateChangesSpec)
        direction.intValue = if (direction.intValue == 1) 0 else 1
        // Runs once per completed transition, after direction has flipped.
        finishedAnimationListener?.invoke()
    }
}
