/*
 * Lays out a vertical block with a heading and three labelled sliders: horizontal position,
 * vertical position and island size. The class does not keep any state of its own; each invoke
 * reads the values and callbacks fixed at construction, so changed values only show after the
 * caller builds a new instance. Each slider sends live changes to its own callback, but all three
 * get the same onLayoutChangeFinish, so the caller receives one shared end-of-change signal
 * whichever slider was moved.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content of DynamicIslandPosition: x position, y position and size sliders.
internal class DynamicIslandPositionContent(
    private val xPosition: Float,
    private val onXPositionChange: (Float) -> Unit,
    private val onLayoutChangeFinish: () -> Unit,
    private val yPosition: Float,
    private val onYPositionChange: (Float) -> Unit,
    private val dynamicIslandSize: Float,
    private val onSizeChange: (Float) -> Unit
) {
    /**
     * Because invoke is an operator, an instance can be called like a function, for example
     * content(scope), from inside column content.
     */
    @Composable
    operator fun invoke(doodleCanvas: ColumnScope) {
        // The column fills the card width and takes only the height its children need. The bottom
        // padding is 30.dp against 15.dp at the top, which leaves more room under the last slider
        // than above the heading.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 13.dp, top = 15.dp, end = 13.dp, bottom = 30.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // The heading is black, 14.sp, medium sans-serif. Its 7.dp horizontal padding adds to
            // the column's 13.dp, so the text starts 20.dp from the card edge. ContentOrLtr takes
            // the direction from the first strong character in the string and falls back to
            // left-to-right.
            Text(
                text = androidx.compose.ui.res.stringResource(
                    widgetheme.icon.wallpaper.widgetsart.R.string.dynamic_island_position_adjustment
                ),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 7.dp),
                color = androidx.compose.ui.graphics.Color.Black,
                fontSize = 14.sp,
                fontFamily = androidx.compose.ui.text.font.FontFamily(
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                ),
                textAlign = androidx.compose.ui.text.style.TextAlign.Start,
                style = androidx.compose.ui.text.TextStyle(
                    textDirection = androidx.compose.ui.text.style.TextDirection.ContentOrLtr
                )
            )
            // The 10.dp gap under the heading is twice the 5.dp gaps used inside each
            // label-and-slider group.
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(10.dp))
            // From here the same pattern repeats three times: a 13.sp label, a 5.dp spacer, then a
            // slider. The labels use the same 7.dp inset as the heading.
            Text(
                text = androidx.compose.ui.res.stringResource(
                    widgetheme.icon.wallpaper.widgetsart.R.string.dynamic_island_x_position
                ),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 7.dp),
                color = androidx.compose.ui.graphics.Color(0xB3141414),
                fontSize = 13.sp,
                style = androidx.compose.ui.text.TextStyle(
                    textDirection = androidx.compose.ui.text.style.TextDirection.ContentOrLtr
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            // The value is passed through unchanged, with no range check or clamping here. Moving
            // the slider calls only onXPositionChange.
            SliderHorizontal(
                value = xPosition,
                onValueChange = onXPositionChange,
                onLayoutChangeFinish = onLayoutChangeFinish
            )
            // This 5.dp gap separates the x slider from the next label.
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            Text(
                text = androidx.compose.ui.res.stringResource(
                    widgetheme.icon.wallpaper.widgetsart.R.string.dynamic_island_y_position
                ),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 7.dp),
                color = androidx.compose.ui.graphics.Color(0xB3141414),
                fontSize = 13.sp,
                style = androidx.compose.ui.text.TextStyle(
                    textDirection = androidx.compose.ui.text.style.TextDirection.ContentOrLtr
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            // The y slider reports to its own callback but uses the same finish callback as the x
            // and size sliders.
            SliderHorizontal(
                value = yPosition,
                onValueChange = onYPositionChange,
                onLayoutChangeFinish = onLayoutChangeFinish
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            // The two stacked 5.dp spacers give a 10.dp gap before the size label.
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            Text(
                text = androidx.compose.ui.res.stringResource(
                    widgetheme.icon.wallpaper.widgetsart.R.string.dynamic_island_size
                ),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 7.dp),
                color = androidx.compose.ui.graphics.Color(0xB3141414),
                fontSize = 13.sp,
                style = androidx.compose.ui.text.TextStyle(
                    textDirection = androidx.compose.ui.text.style.TextDirection.ContentOrLtr
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(5.dp))
            // The slider shows dynamicIslandSize, and changes go to onSizeChange.
            SliderHorizontal(
                value = dynamicIslandSize,
                onValueChange = onSizeChange,
                onLayoutChangeFinish = onLayoutChangeFinish
            )
        }
    }
}
