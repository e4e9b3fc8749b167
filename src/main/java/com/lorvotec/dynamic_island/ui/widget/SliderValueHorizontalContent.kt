/*
 * Draws a horizontal slider inside a BoxWithConstraints and converts between the caller's value
 * and the pixel offset of the thumb centre. The composable keeps that offset in remembered state.
 * Taps and drags move and clamp it, then turn it back into a value through the reverse mapping,
 * snapped to a tick when tickFractions is non-empty, and report it through onValueChangeState.
 * CorrectValueSideEffectAction moves the stored offset to a given value's offset when the two
 * drift apart. SliderValueHorizontalSemantics lets accessibility services set the value with the
 * same clamping and snapping. Direction depends on both reverse and the layout direction.
 */
package com.lorvotec.dynamic_island.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.abs

val DefaultThumbSize = DpSize(20.dp, 20.dp)

// Maps x from the range a1..b1 onto a2..b2.
private fun scale(a1: Float, b1: Float, x: Float, a2: Float, b2: Float): Float {
    // An empty source range would divide by zero, so every x maps to the start of the target
    // range; for example, when minPx equals maxPx every offset gives valueRange.start.
    if (b1 == a1) return a2
    // Linear interpolation: x = 25 in 0..100 onto 10..210 gives 10 + 200 * 0.25 = 60.
    return a2 + (b2 - a2) * ((x - a1) / (b1 - a1))
}

// With steps, a value snaps to the nearest tick.
private fun snapToTick(value: Float, tickFractions: List<Float>, valueRange: ClosedFloatingPointRange<Float>): Float {
    // Each fraction becomes a value in the range and the closest one wins; in 0..10 with fractions
    // 0, 0.5 and 1, the value 6.8 snaps to 5. On a tie minByOrNull keeps the earlier tick in list
    // order, and an empty list returns the value unchanged.
    return tickFractions
        .map { valueRange.start + (valueRange.endInclusive - valueRange.start) * it }
        .minByOrNull { abs(it - value) } ?: value
}

/**
 * Accessibility: the slider reports itself disabled, and setProgress moves it to the (snapped)
 * target value.
 */
internal class SliderValueHorizontalSemantics(
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val tickFractions: List<Float>,
    private val coerced: Float,
    private val onValueChange: (Float) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!enabled) receiver.disabled()
        // The action clamps the target to the range and snaps it when steps > 0. It reports the
        // result only if it differs from coerced, the value these semantics were built with.
        receiver.setProgress { targetValue ->
            val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
            val resolvedValue = if (steps > 0) snapToTick(newValue, tickFractions, valueRange) else newValue
            // A target equal to the current value is not handled, so nothing is reported.
            if (resolvedValue == coerced) {
                false
            } else {
                onValueChange(resolvedValue)
                true
            }
        }
    }
}

/**
 * Moves the thumb offset to the value given by the caller when they differ by more than a
 * thousandth of the range.
 */
internal class CorrectValueSideEffectAction(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val scaleToOffset: (Float) -> Float,
    private val value: Float,
    private val valueState: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        // The tolerance is a thousandth of the value range, for example 0.1 for 0..100. Only a
        // larger difference writes the state, so equal or nearly equal values cause no state
        // write.
        val error = (valueRange.endInclusive - valueRange.start) / 1000
        val newOffset = scaleToOffset(value)
        if (abs(newOffset - valueState.value) > error) {
            valueState.value = newOffset
        }
    }
}

/**
 * The slider body: ticks, the thumb at the value's offset and the drag and tap handling. The thumb
 * is startThumb, or endThumb when reverse counts the value from the end.
 */
@Composable
internal fun BoxWithConstraintsScope.SliderValueHorizontalContent(
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    thumbSize: DpSize,
    startThumb: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit,
    interactionSource: MutableInteractionSource,
    tickFractions: List<Float>,
    enabled: Boolean,
    reverse: Boolean,
    showTicks: Boolean,
    onValueChangeState: State<(Float) -> Unit>,
    onValueChangeFinished: (() -> Unit)?,
    endThumb: @Composable (Modifier, Dp, MutableInteractionSource, Boolean, DpSize) -> Unit
) {
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The thumb centre runs from half a thumb in from one edge to half a thumb in from the other.
    val thumbWidthPx = with(density) { thumbSize.width.toPx() }
    val widthPx = constraints.maxWidth.toFloat()
    // maxPx is at least 0 and minPx never exceeds maxPx, so the coerceIn calls below never get a
    // min above their max, even when the slider is narrower than the thumb; width 300 px with a 60
    // px thumb gives 30..270.
    val maxPx = maxOf(widthPx - thumbWidthPx / 2, 0f)
    val minPx = minOf(thumbWidthPx / 2, maxPx)
    // The value grows from the right edge when exactly one of reverse and right-to-left holds;
    // when both hold they cancel out.
    val fromEnd = reverse != isRtl

    fun scaleToOffset(userValue: Float): Float {
        val offset = scale(valueRange.start, valueRange.endInclusive, userValue, minPx, maxPx)
        // Mirrors about the centre of the track: with 30..270, an offset of 80 becomes 30 + 270 -
        // 80 = 220.
        return if (fromEnd) minPx + maxPx - offset else offset
    }

    fun scaleToUserValue(offset: Float): Float {
        // Undoes the mirroring of scaleToOffset before mapping back, so the two functions invert
        // each other apart from tick snapping.
        val fromStart = if (fromEnd) minPx + maxPx - offset else offset
        val userValue = scale(minPx, maxPx, fromStart, valueRange.start, valueRange.endInclusive)
        return if (tickFractions.isEmpty()) userValue else snapToTick(userValue, tickFractions, valueRange)
    }

    // Remembered without keys, so a later change of value reaches this state only through the
    // correction side effect on the next line.
    val rawOffset = remember { mutableStateOf(scaleToOffset(value)) }
    CorrectValueSideEffect(::scaleToOffset, valueRange, rawOffset, value)

    // Rebuilt when the bounds, direction or ticks change, so the drag lambda never clamps or
    // converts with stale geometry. It reads the callback through State, so a new lambda from the
    // caller is used without a rebuild.
    val dragState = remember(minPx, maxPx, fromEnd, valueRange, tickFractions) {
        SliderDraggableState { delta ->
            rawOffset.value = (rawOffset.value + delta).coerceIn(minPx, maxPx)
            onValueChangeState.value.invoke(scaleToUserValue(rawOffset.value))
        }
    }
    val gestures = Modifier
        .pointerInput(enabled, minPx, maxPx, fromEnd) {
            if (enabled) {
                detectTapGestures { position ->
                    rawOffset.value = position.x.coerceIn(minPx, maxPx)
                    // A tap moves the thumb centre to the tap's x, reports the value and ends the
                    // change at once, because a tap produces no drag stop.
                    onValueChangeState.value.invoke(scaleToUserValue(rawOffset.value))
                    onValueChangeFinished?.invoke()
                }
            }
        }
        .draggable(
            state = dragState,
            orientation = Orientation.Horizontal,
            enabled = enabled,
            interactionSource = interactionSource,
            onDragStopped = { onValueChangeFinished?.invoke() }
        )

    // The whole slider takes taps and drags, under the ticks and the thumb.
    Spacer(Modifier.matchParentSize().then(gestures))

    if (showTicks && tickFractions.isNotEmpty()) {
        Canvas(
            Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .height(thumbSize.height)
        ) {
            // Each tick sits where a value at that fraction would put the thumb centre, mirrored
            // when fromEnd; with 30..270, fraction 0.25 gives 90, or 210 when counted from the
            // end.
            tickFractions.forEach { fraction ->
                val x = minPx + (maxPx - minPx) * (if (fromEnd) 1 - fraction else fraction)
                drawCircle(Color.Gray, radius = 2.dp.toPx(), center = Offset(x, center.y))
            }
        }
    }

    // The thumb is placed by its left edge, so half its width is taken off the centre offset.
    val thumbOffset = with(density) { (rawOffset.value - thumbWidthPx / 2).toDp() }
    val thumb = if (reverse) endThumb else startThumb
    thumb(
        Modifier.align(Alignment.CenterStart),
        thumbOffset,
        interactionSource,
        enabled,
        thumbSize
    )
}
