/*
 * Draws the track of a custom slider as two stacked pill-shaped bars inside an 8dp-high Box: a
 * light grey bar at full length, then a blue bar covering only the filled fraction. The caller's
 * modifier is appended to the Box and to both bars.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Slider track: a full-width background bar with the filled part drawn up to [fraction]. */
internal class DynamicIslandSettingLambda2 {
    @Composable
    operator fun invoke(
        it: Modifier,
        fraction: Float,
        s: MutableInteractionSource,
        trackHeight: List<Float>,
        otherIndicator: Boolean,
    ) {
        // TopStart alignment anchors the blue bar at the start edge, so it grows toward the end as
        // the fraction rises.
        Box(Modifier.height(8.dp).then(it), contentAlignment = Alignment.TopStart) {
            Spacer(
                Modifier.background(Color(0xFFF5F5F5), RoundedCornerShape(100))
                    .fillMaxHeight()
                    .then(it),
            )
            // This bar is drawn after the grey one, so it paints on top. For example, a fraction
            // of 0.25 on a 200dp track fills 50dp.
            Spacer(
                Modifier.background(
                        Color(0xFF00A6FF),
                        RoundedCornerShape(100),
                    )
                    .fillMaxHeight()
                    .fillMaxWidth(fraction)
                    .then(it),
            )
        }
    }
}
