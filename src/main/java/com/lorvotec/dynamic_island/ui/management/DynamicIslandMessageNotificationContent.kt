/*
 * Draws the message-notification section. A top row shows a label and a SwitchButton bound to
 * isSwitchMessageNotification, then comes a thin divider, then a second row of intro text with a
 * pointer icon. Tapping anywhere on that second row calls onNavigateToNotifications. Toggling the
 * switch only forwards the new value to onSwitchMessageNotificationChange, and the shown state
 * changes only when the caller passes a new value back in. The two rows act independently: the
 * switch row is not clickable, so it never navigates, and the intro row never toggles.
 */
package com.lorvotec.dynamic_island.ui.management

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.dynamic_island.ui.widget.SwitchButton
import com.lorvotec.shortcut.common.extension.supportRtl
import widgetheme.icon.wallpaper.widgetsart.R

class DynamicIslandMessageNotificationContent(
    private val onNavigateToNotifications: () -> Unit,
    private val isSwitchMessageNotification: Boolean,
    private val onSwitchMessageNotificationChange: (Boolean) -> Unit
) {
    /**
     * Like the other rows, this is an extension on ColumnScope, so a Column-scoped receiver is
     * needed to call it.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // End padding is 0 so the divider reaches the trailing edge; both rows make up for it with
        // their 25dp trailing spacers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 12.dp, end = 0.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label gets 60% of the inner width, and the weighted spacer after it takes
                // whatever the 50dp switch and 25dp spacer leave.
                Text(
                    text = stringResource(R.string.dynamic_island_message_notification),
                    modifier = Modifier.fillMaxWidth(0.6f),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.weight(1f))

                SwitchButton(
                    checked = isSwitchMessageNotification,
                    onCheckedChange = onSwitchMessageNotificationChange,
                    width = 50.dp,
                    height = 25.dp,
                    checkedColor = Color(0xFF00A6FF),
                    uncheckedColor = Color(0xFFE7E9EE)
                )
                // The 0dp end padding plus 25dp here puts the switch 25dp from the edge. That
                // matches the 20dp padding plus 5dp spacer in the music and charging rows.
                Spacer(modifier = Modifier.width(25.dp))
            }
            Spacer(modifier = Modifier.height(7.5.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = Color(0x0f000000)
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Remembered so the same interaction source survives recomposition instead of a new
            // one being created each time.
            val interactionSource = remember { MutableInteractionSource() }
            // With indication = null, taps on this row show no ripple or other press feedback. The
            // tap target is the whole row width, not just the icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onNavigateToNotifications() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.dynamic_island_message_notification_intro),
                    modifier = Modifier.fillMaxWidth(0.6f),
                    color = Color(0xB3141414),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                // Drawn at a fixed 7.5dp by 13.5dp with a null contentDescription, so the icon
                // adds no spoken label of its own.
                Image(
                    modifier = Modifier
                        .width(7.5.dp)
                        .height(13.5.dp)
                        .supportRtl(),
                    painter = painterResource(id = R.drawable.ic_item_pointer),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(25.dp))
            }
        }
    }
}
