/*
 * Draws one app row with the app's icon, its name and an on/off switch. The switch keeps its own
 * remembered state, seeded from checkState. Each tap updates that state and then passes the new
 * value, along with this row's entity, to onAppSwitchChange, so the owner can react to the change.
 */
package com.lorvotec.dynamic_island.ui.notification

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.dynamic_island.ui.widget.SwitchButton
import widgetheme.icon.wallpaper.widgetsart.R

class NotificationAppContent(
    private val notificationEntity: NotificationEntity,
    private val checkState: Boolean,
    private val onAppSwitchChange: (Boolean, NotificationEntity) -> Unit
) {
    /**
     * Declared as a ColumnScope extension, so callers must invoke it from inside a Column's
     * content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 11.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the round launcher icon when the entity has no iconBitmap. The 28dp image is
            // clipped to 8dp rounded corners.
            Image(
                notificationEntity.iconBitmap?.asImageBitmap() ?: ImageBitmap.imageResource(R.mipmap.ic_launcher_round),
                modifier = Modifier.size(28.dp).clip(RoundedCornerShape(8.dp)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The name takes 60% of the width still open to it when it is measured, so a long name
            // cannot push the switch off the row.
            Text(
                text = notificationEntity.appName,
                modifier = Modifier.fillMaxWidth(0.6f),
                color = Color.Black,
                fontSize = 15.sp,
                fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                textAlign = TextAlign.Start
            )
            // This weighted spacer takes all leftover width and pushes the switch and the final
            // 5dp gap to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // remember has no key, so checkState is read only on first composition. If a later
            // checkState differs for the same row, the switch is not reset, and it keeps showing
            // the local value.
            var state by remember { mutableStateOf(checkState) }
            // Writes the local state first so the switch redraws at once, then reports the new
            // value and this row's entity to the caller.
            SwitchButton(
                checked = state,
                onCheckedChange = {
                    state = it
                    onAppSwitchChange(it, notificationEntity)
                },
                width = 50.dp,
                height = 25.dp,
                checkedColor = Color(0xFF00A6FF),
                uncheckedColor = Color(0xFFE7E9EE),
            )
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
