/*
 * Draws one settings row with a localized label on the start side and a small pointer arrow at the
 * end side. A weighted Spacer between them takes the leftover width, so the arrow stays at the end
 * however long the label is.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.shortcut.common.extension.supportRtl
import widgetheme.icon.wallpaper.widgetsart.R

/** Card content: the "dynamic island management" row with a trailing pointer icon. */
internal class DynamicIslandSettingLambda1 {
    @Composable
    operator fun invoke(it: ColumnScope) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is limited to 60% of the width left inside the 20dp side padding. With no
            // line cap, a long translation wraps instead of being cut off, and ContentOrLtr takes
            // the direction from the text, falling back to left-to-right.
            Text(
                stringResource(R.string.dynamic_island_management),
                Modifier.fillMaxWidth(0.6f),
                Color(0xFF141414),
                fontSize = 13.sp,
                textAlign = TextAlign.Start,
                maxLines = Int.MAX_VALUE,
                style = TextStyle(textDirection = TextDirection.ContentOrLtr),
            )
            // This gap takes whatever width the label and icon leave. In a 360dp row, 320dp remain
            // inside the padding, the label takes 192dp, the icon 7.5dp, and this gap 120.5dp.
            Spacer(Modifier.weight(1.0f))
            // With no content description, accessibility services treat the arrow as decorative.
            Image(
                painterResource(R.drawable.ic_item_pointer),
                contentDescription = null,
                Modifier
                    .width(7.5.dp)
                    .height(13.5.dp)
                    .supportRtl(),
            )
        }
    }
}
