/*
 * Draws one settings row with the charging-reminder label on the left and a SwitchButton on the
 * right. The switch shows isSwitchCharging and passes each toggle straight to
 * onSwitchChargingChange. The state lives with the caller, so the row changes only when a new
 * value is handed in on recomposition.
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

class DynamicIslandChargingReminderContent(
    private val isSwitchCharging: Boolean,
    private val onSwitchChargingChange: (Boolean) -> Unit
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called with a ColumnScope
     * receiver, such as inside a Column or through with(content).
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
            // Takes 60% of the row's inner width: on a 360dp row that is 320dp after the 20dp side
            // padding, so the label gets 192dp.
            Text(
                text = stringResource(R.string.dynamic_island_charging_reminder),
                modifier = Modifier.fillMaxWidth(0.6f),
                color = Color.Black,
                fontSize = 15.sp,
                fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                textAlign = TextAlign.Start
            )
            // Fills what the fixed-size children leave, 320 - 192 - 50 - 5 = 73dp in that example,
            // which pushes the switch to the end.
            Spacer(modifier = Modifier.weight(1f))

            SwitchButton(
                checked = isSwitchCharging,
                onCheckedChange = onSwitchChargingChange,
                width = 50.dp,
                height = 25.dp,
                checkedColor = Color(0xFF00A6FF),
                uncheckedColor = Color(0xFFE7E9EE)
            )
            // Together with the 20dp end padding, this puts the switch 25dp from the edge,
            // matching the message-notification row.
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
