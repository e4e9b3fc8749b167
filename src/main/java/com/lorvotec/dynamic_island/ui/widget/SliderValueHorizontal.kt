/*
 * Builds a horizontal slider composable. It checks the step count, derives evenly spaced tick
 * fractions and clamps the value for accessibility semantics. It then sizes the outer box to fit
 * two thumbs and hands drawing and input to SliderValueHorizontalContent. The caller's callback is
 * wrapped with rememberUpdatedState so the content invokes the newest lambda.
 * CorrectValueSideEffect schedules a correction action to run after composition commits.
 */
package com.lorvotec.dynamic_island.ui.widget

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.times

/**
 * Lazily created tween using FastOutSlowInEasing with TweenSpec's default duration and delay.
 */
val SliderToTickAnimation by lazy {
    TweenSpec<Float>(
        easing = FastOutSlowInEasing
    )
}

@Composable
fun SliderValueHorizontal(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumbSize: DpSize = DefaultThumbSize,
    showTicks: Boolean = false,
    startThumb: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit = { _, _, _, _, _ -> },
    endThumb: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit = { _, _, _, _, _ -> },
    reverse: Boolean = false,
) {
    // A negative step count throws IllegalArgumentException before anything is composed.
    require(steps >= 0) { "steps should be >= 0" }
    val onValueChangeState = rememberUpdatedState(onValueChange)
    // Evenly spaced fractions including both ends; empty when there are no steps
    val tickFractions = remember(steps) {
        // For steps = 3 this yields five fractions: 0, 0.25, 0.5, 0.75, 1.
        if (steps == 0) emptyList() else List(steps + 2) { it.toFloat() / (steps + 1) }
    }
    // Out-of-range input is clamped for the custom semantics only, so 1.4 in 0..1 becomes 1.0; the
    // content and progressSemantics still receive the raw value.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    // The minimum width is two thumb widths, so a 20 dp thumb needs at least 40 dp.
    val press = modifier
        .requiredSizeIn(minWidth = 2 * thumbSize.width, minHeight = thumbSize.height)
        .semantics(
            mergeDescendants = false,
            properties = SliderValueHorizontalSemantics(
                enabled,
                valueRange,
                steps,
                tickFractions,
                coerced,
                onValueChange
            )
        )
        .progressSemantics(value, valueRange, steps)
        .focusable(enabled, interactionSource)

    // Children start at the left and are centered vertically, and they are not forced up to the
    // box's minimum size.
    BoxWithConstraints(
        press,
        Alignment.CenterStart,
        propagateMinConstraints = false
    ) {
        SliderValueHorizontalContent(
            valueRange,
            value,
            thumbSize,
            startThumb,
            interactionSource,
            tickFractions,
            enabled,
            reverse,
            showTicks,
            onValueChangeState,
            onValueChangeFinished,
            endThumb
        )
    }
}

@Composable
internal fun CorrectValueSideEffect(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    valueState: MutableState<Float>,
    value: Float
) {
    // SideEffect runs the action after each successful composition, never during it.
    SideEffect(CorrectValueSideEffectAction(valueRange, scaleToOffset, value, valueState))
}
