/*
 * Animates a ConstraintLayout between constraint sets using two slots, start and end, plus a
 * progress value. Each set taken from the channel goes into the slot that progress is not resting
 * on. Progress then animates toward that slot and the direction flips. The loop runs until the
 * channel is closed, and it updates the shared state holders and direction in place.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

private suspend fun constraintLayoutAnimationLoop(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraintState: MutableState<ConstraintSet>,
    endConstraintState: MutableState<ConstraintSet>
) {
    for (newConstraintSet in channel) {
        // Prefer a newer set that arrived while the previous animation was running
        val latestConstraintSet =
            channel.tryReceive().getOrNull() ?: newConstraintSet

        // Skips a set equal to the one already shown; when direction is 1, progress rests at 0,
        // which is the start slot.
        if (latestConstraintSet != if (direction.intValue == 1) startConstraintState.value else endConstraintState.value) {
            if (direction.intValue == 1) {
                endConstraintState.value = latestConstraintSet
            } else {
                startConstraintState.value = latestConstraintSet
            }
            progress.animateTo(
                direction.intValue.toFloat(),
                animationSpec = animateChangesSpec
            )
            // Flips the direction so the next set fills the slot just left; after animating to 1,
            // the next update writes start and animates back to 0.
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
