/*
 * Watches a channel of constraint sets and animates a progress value between two constraint slots.
 * The direction value says which way the next animation runs. Each new set is written into the
 * slot being animated toward, progress animates to that end, and then direction flips.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateConstraintChanges(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>,
) {
    // The loop suspends until a set arrives and ends when the channel closes. Sets sent while
    // animateTo suspends wait their turn.
    for (received in channel) {
        var newConstraint = received
        // A pending update, if there is one, replaces the received constraint set
        val latestUpdate: ConstraintSet? = channel.tryReceive().getOrNull()
        if (latestUpdate != null) {
            newConstraint = latestUpdate
        }
        // With direction 1, progress rests at 0, so the start set is showing. With direction 0,
        // progress rests at 1, so the end set is showing.
        val currentEnd = if (direction.intValue == 1) startConstraint.value else endConstraint.value
        // A set equal to the one showing causes no animation, no direction flip and no listener
        // call.
        if (newConstraint != currentEnd) {
            if (direction.intValue == 1) {
                endConstraint.value = newConstraint
            } else {
                startConstraint.value = newConstraint
            }
            progress.animateTo(
                targetValue = direction.intValue.toFloat(),
                animationSpec = animateChangesSpec,
            )
            // Flipping after the animation sends the next change back the other way, for example
            // 0→1 and then 1→0.
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
