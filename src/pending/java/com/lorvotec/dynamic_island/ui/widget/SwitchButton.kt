package com.lorvotec.dynamic_island.ui.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SwitchButton(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    width: Dp = 42.dp,
    height: Dp = 24.dp,
    checkedTrackColor: Color = Color(0xFF34C759),
    uncheckedTrackColor: Color = Color(0xFFE5E5EA),
    gapBetweenThumbAndTrackEdge: Dp = 2.dp,
) {
    // Seeded from checked once; after that, a tap flips this local state and then reports it
    // through onCheckedChange.
    val switchONState = remember { mutableStateOf(checked) }
    // With the defaults (24dp high, 2dp gap) the radius is 10dp, so the thumb centre moves between
    // 12dp and 30dp on a 42dp track.
    val thumbRadius = (height / 2) - gapBetweenThumbAndTrackEdge
    val density = LocalDensity.current

    // Thumb center moves between the left and right ends of the track.
    val animatePosition by animateFloatAsState(
        targetValue = if (switchONState.value)
            with(density) { (width - thumbRadius - gapBetweenThumbAndTrackEdge).toPx() }
        else
            with(density) { (thumbRadius + gapBetweenThumbAndTrackEdge).toPx() }
    )

    // Animates with the thumb position, so the track colour and the thumb move together on each
    // toggle.
    val animateTrackColor by animateColorAsState(
        targetValue = if (switchONState.value) checkedTrackColor else uncheckedTrackColor
    )

    Canvas(
        modifier = modifier
            .size(width = width, height = height)
            .pointerInput(Unit) {
                // Keyed on Unit, so the same detector stays attached across recompositions; it
                // reads the remembered state object and always sees the current value.
                detectTapGestures(onTap = {
                    switchONState.value = !switchONState.value
                    onCheckedChange(switchONState.value)
                })
            }
    ) {
        // Draw track.
        drawRoundRect(
            color = animateTrackColor,
            cornerRadius = CornerRadius(x = height.toPx(), y = height.toPx())
        )

        // Draw thumb.
        drawCircle(
            color = Color.White,
            radius = thumbRadius.toPx(),
            center = Offset(
                x = animatePosition,
                y = size.height / 2,
            )
        )
    }
}

@Preview
@Composable
fun PreviewSwitchButton() {
    // Holds the checked value outside the switch so the preview can be toggled.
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
