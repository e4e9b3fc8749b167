/*
 * Draws the slider thumb as a white circle outlined in the same blue as the track fill. Spacer has
 * no size of its own, so the thumb's size comes entirely from the modifier the caller passes in.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Slider thumb: a white circle with a colored border. */
internal class DynamicIslandSettingLambda3 {
    @Composable
    operator fun invoke(
        modifier: Modifier,
        thumbValue: Dp,
        s: MutableInteractionSource,
        isThumbPressed: Boolean,
        sliderSize: DpSize,
    ) {
        // The background paints first, and then the 1.5dp border is drawn over the circle's outer
        // edge.
        Spacer(
            modifier =
                modifier
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .border(1.5.dp, Color(0xFF00A6FF), CircleShape)
        )
    }
}
