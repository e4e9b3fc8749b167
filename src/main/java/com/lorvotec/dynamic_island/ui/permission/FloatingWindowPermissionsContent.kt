/*
 * Builds one row of a permission list: a numbered purple badge with a title, an intro text below
 * them, and at the row's end an icon that depends on whether floating-window permission is
 * granted. The grant flag is fixed at construction, so the icon only changes when a new instance
 * is created with a different flag. The instance is called like a composable function that takes a
 * ColumnScope.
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

/**
 * The flag only picks the trailing icon; the title and intro text are the same either way.
 */
class FloatingWindowPermissionsContent(private val isGrantFloatingPermission: Boolean) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The outer row has 20 dp horizontal and 15 dp vertical padding, and its children are
        // centred vertically so the icon lines up with the middle of the text block.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text block takes 80% of the width available inside the padding, which leaves the
            // rest for the spacer, the 23 dp icon and the 10 dp end gap.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is a 19 dp circle filled with a top-to-bottom purple gradient. The clip
                    // comes before the background, so the gradient is painted only inside the
                    // circle.
                    Box(
                        modifier = Modifier
                            .size(19.dp)
                            .clip(CircleShape)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color(0xFFD4BDFF),
                                        Color(0xFFAD81FF)
                                    )
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The step number is fixed as 1 and centred in the badge.
                        Text(
                            text = "1",
                            color = Color.White,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(R.string.dynamic_island_floating_window_permissions),
                        color = Color.Black,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Start,
                        fontFamily = FontFamily(
                            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The colour is near-black ARGB with alpha 0xB3, so this text looks lighter than
                // the solid black title.
                Text(
                    text = stringResource(R.string.dynamic_island_floating_window_permissions_intro),
                    color = Color(0xB3141414),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                )
            }
            // A weighted spacer is measured after the other children and takes whatever width is
            // left, which pushes the icon to the end; if nothing remains, it gets zero width.
            Spacer(modifier = Modifier.weight(1f))
            // A granted permission shows ic_item_complete; otherwise ic_item_arrow is shown.
            // contentDescription is null, so accessibility services skip the image.
            Image(
                painter = painterResource(id = if (isGrantFloatingPermission) R.drawable.ic_item_complete else R.drawable.ic_item_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(23.dp)
                    .supportRtl()
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
