/*
 * Builds the body of a card for the notification permission step as a ColumnScope composable that
 * the caller places in its own column. One padded row holds a left column, then a weighted spacer,
 * a 23dp status image and a 10dp end gap. The left column stacks a header row (a gradient circle
 * showing "2" beside the title) above the intro text. The only input, the grant flag, picks the
 * status image: the complete drawable when granted, the arrow drawable otherwise.
 */
package com.lorvotec.dynamic_island.ui.permission

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.shortcut.common.extension.supportRtl
import widgetheme.icon.wallpaper.widgetsart.R

// Card content of NotificationPermission: step badge, title, intro text and a status icon
internal fun NotificationPermissionLambda3(
    isGrantNotificationPermission: Boolean
): @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header row with the step badge, a 10dp gap and the title, all centred
                // vertically. The left column is capped at 80% of the outer row's width; for an
                // inner width of 300dp it gets 240dp. The image and end gap take 33dp, so the
                // weighted spacer fills the last 27dp and pushes the icon to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Box(
                            modifier = Modifier
                                .size(19.dp)
                                .clip(CircleShape)  // 设置圆形形状
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(Color(0xFFD4BDFF), Color(0xFFAD81FF))
                                    )
                                ),
                            contentAlignment = Alignment.Center  // 居中显示文字
                        ) {
                            // The step number is fixed text here, not a parameter, and the 19dp
                            // gradient circle behind it centres it.
                            Text(
                                text = "2",
                                fontSize = 13.sp,
                                color = Color.White, // 设置文字颜色
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        Text(
                            stringResource(R.string.dynamic_island_notification_permission),
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(typeface),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start
                        )
                    })
                // Gap between the header row and the intro text.
                Spacer(modifier = Modifier.height(10.dp))
                // The intro colour is near-black at alpha 0xB3, about 70% opacity, so it reads
                // lighter than the fully opaque black title.
                Text(
                    stringResource(R.string.dynamic_island_notification_permission_intro),
                    fontSize = 13.sp,
                    color = Color(0xB3141414),
                    textAlign = TextAlign.Start
                )
            }
            Spacer(modifier = Modifier.weight(1.0f))
            Image(
                painterResource(if (isGrantNotificationPermission) R.drawable.ic_item_complete else R.drawable.ic_item_arrow),
                null,
                modifier = Modifier
                    .size(23.dp)
                    .supportRtl()
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    )
}
