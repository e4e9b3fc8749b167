/*
 * Draws a toggle switch as a rounded track with a white circular thumb, both animated toward the
 * state given by checked. A tap flips a local copy of the state and reports it through
 * onCheckedChange. The track and thumb move only when the caller passes the new value back as
 * checked, as the preview does.
 */
package com.lorvotec.dynamic_island.ui.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun SwitchButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    width: Dp = 49.dp,
    height: Dp = 30.dp,
    checkedColor: Color = Color(0xFF4D7DEE),
    uncheckedColor: Color = Color(0xFFC7C7C7),
    thumbPadding: Dp = 2.dp,
) {
    // Seeded from checked and brought back in line with it after every composition.
    // Each tap flips this copy and reports the new value.
    val isClicked = remember { mutableStateOf(checked) }
    // SideEffect runs after each committed composition, so the copy matches checked before the
    // next tap is handled.
    SideEffect { isClicked.value = checked }

    // With the defaults, a 30 dp height and 2 dp padding give a 13 dp thumb radius.
    val thumbRadius = (height / 2) - thumbPadding

    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Thumb centre x in pixels: with the defaults it is 34 dp when checked and 15 dp when
    // unchecked, and right-to-left layout swaps the two so the thumb sits at the opposite end.
    val animatePosition by animateFloatAsState(
        targetValue = with(density) {
            if (checked) {
                if (isRtl) thumbRadius + thumbPadding else width - thumbRadius - thumbPadding
            } else {
                if (isRtl) width - thumbRadius - thumbPadding else thumbRadius + thumbPadding
            }.toPx()
        },
    )

    val animateTrackColor by animateColorAsState(
        targetValue = if (checked) checkedColor else uncheckedColor
    )

    val toggleHandler: suspend PointerInputScope.() -> Unit = {
        detectTapGestures(
            onTap = {
                isClicked.value = !isClicked.value
                onCheckedChange(isClicked.value)
            }
        )
    }

    // pointerInput is keyed on Unit, so the tap detector starts once and is not restarted on
    // recomposition. The track's corner radius of 50 is in pixels, so its rounding does not scale
    // with density.
    Canvas(
        modifier = modifier
            .size(width, height)
            .pointerInput(Unit, toggleHandler),
        onDraw = {
            drawRoundRect(
                color = animateTrackColor,
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(50f, 50f),
            )

            drawCircle(
                color = Color.White,
                radius = thumbRadius.toPx(),
                center = Offset(animatePosition, height.toPx() / 2f)
            )
        }
    )
}

@Preview
@Composable
fun PreviewSwitchButton() {
    // The preview keeps checked in its own state and writes each reported value back, closing the
    // loop the switch needs to move.
    var checkedButton by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        SwitchButton(
            modifier = Modifier.align(Alignment.Center),
            checked = checkedButton,
            onCheckedChange = {
                checkedButton = it
            },
        )
    }
}
