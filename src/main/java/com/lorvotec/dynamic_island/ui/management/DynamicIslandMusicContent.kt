/*
 * Renders the music toggle row: a label taking most of the width and a SwitchButton that shows
 * isSwitchMusic. Every toggle goes to onSwitchMusicChange, and the row keeps no state of its own.
 */
package com.lorvotec.dynamic_island.ui.management

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.dynamic_island.ui.widget.SwitchButton
import widgetheme.icon.wallpaper.widgetsart.R

class DynamicIslandMusicContent(
    private val isSwitchMusic: Boolean,
    private val onSwitchMusicChange: (Boolean) -> Unit
) {
    /**
     * The ColumnScope receiver means callers must invoke it from inside a Column scope; the weight
     * modifier below comes from the Row's own scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Measured first against the row's full inner width, for example 0.6 × 320dp = 192dp.
            // A long label wraps within that width instead of squeezing the switch.
            Text(
                text = stringResource(R.string.dynamic_island_message_music),
                modifier = Modifier.fillMaxWidth(0.6f),
                color = Color.Black,
                fontSize = 15.sp,
                fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                textAlign = TextAlign.Start
            )
            // Absorbs the leftover width so the switch sits at the end whatever the label's
            // length.
            Spacer(modifier = Modifier.weight(1f))

            SwitchButton(
                checked = isSwitchMusic,
                onCheckedChange = onSwitchMusicChange,
                width = 50.dp,
                height = 25.dp,
                checkedColor = Color(0xFF00A6FF),
                uncheckedColor = Color(0xFFE7E9EE)
            )
            // This 5dp plus the 20dp end padding keeps the switch 25dp from the edge.
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
