/*
 * Draws one full-width row with a label at the start and, pushed to the end by a weighted spacer,
 * either a completion icon or a blue prompt text followed by a pointer arrow. The choice between
 * the two endings comes from the isDynamicIslandStability flag given at construction. Tapping the
 * row calls enhanceStability without any visual press feedback. It is invoked from a composable
 * context with a ColumnScope argument.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.Typeface
import com.lorvotec.shortcut.common.extension.supportRtl
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Both values are fixed per instance, so switching between the icon and the prompt needs a new
 * instance built with the other flag.
 */
class DynamicIslandStabilityCard(private val enhanceStability: () -> Unit, private val isDynamicIslandStability: Boolean) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // remember keeps the same interaction source across recompositions, so the clickable's
        // press state is not reset each time the row recomposes.
        val interactionSource = remember { MutableInteractionSource() }
        // Because clickable comes after padding, the tap area is the row inside its 20 dp
        // horizontal and 12 dp vertical padding; indication = null removes the ripple.
        Row(modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .clickable(interactionSource = interactionSource,
                indication = null,
                onClick = enhanceStability),
            horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes 60% of the width the row offers it, e.g. 192 dp of a 320 dp content
            // width, leaving the rest for the spacer and the trailing items.
            Text(
                stringResource(R.string.dynamic_island_stability),
                modifier = Modifier.fillMaxWidth(0.6f) ,
                color = Color(0xFF141414),
                fontSize = 13.sp,
                textAlign = TextAlign.Start,
                style = TextStyle(textDirection = TextDirection.ContentOrLtr)
            )
            // Weighted children are measured last, so this spacer fills whatever width the label
            // and trailing items leave, pushing those items to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // When true, only the completion icon is shown at its intrinsic size; otherwise the
            // prompt text, a 7 dp gap and the arrow appear.
            if (isDynamicIslandStability){
                Image(painter = painterResource(R.drawable.ic_item_complete),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .supportRtl())
            }
            else {
                // The font family is built from the platform's sans-serif-medium typeface rather
                // than from a bundled font resource.
                Text(
                     stringResource(R.string.dynamic_island_go),
                    color = Color(0xFF00A6FF),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Typeface.create(
                            "sans-serif-medium",
                            Typeface.NORMAL
                        )
                    ),
                    style = TextStyle(textDirection = TextDirection.ContentOrLtr)
                )
                Spacer(modifier = Modifier.width(7.dp))
                // The arrow is given an explicit 7.5 by 13.5 dp size and passed through
                // supportRtl, just as the completion icon is.
                Image(painter = painterResource(R.drawable.ic_item_pointer),
                    contentDescription = null,
                    modifier = Modifier
                        .width(7.5.dp)
                        .height(13.5.dp)
                        .supportRtl())
            }
        }
    }
}
