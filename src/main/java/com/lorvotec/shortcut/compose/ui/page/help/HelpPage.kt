/*
 * Lists help entries as tappable pill-shaped rows inside the shared app bar layout. HelpPage
 * passes the back press on to onBack and hands each SettingItem to helpItem. helpItem shows the
 * item's string resource with an arrow icon and runs the item's action on tap. An empty list
 * leaves the column blank.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvotec.shortcut.app.setting.SettingItem
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
fun HelpPage(
    settings: List<SettingItem>,
    onBack: (() -> Unit)? = null
) {
    // onBack is optional; when it is null, the back press does nothing.
    baseAppBar(title = R.string.help, onBack = { onBack?.invoke() }) {

        LazyColumn(
            modifier = Modifier
                .padding(20.dp, 8.dp, 20.dp, 0.dp)
                .selectableGroup()
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // One row per entry, in list order.
            items(settings) {
                helpItem(
                    item = it
                )
            }
        }
    }
}

@Composable
fun helpItem(
    item: SettingItem
) {
    // Together with indication = null below, taps show no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(item) {
                    {
                        item.action?.invoke()
                    }
                }
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(0.dp, 0.dp, 0.dp, 12.dp)
            .clip(RoundedCornerShape(100))
            .background(color = Color.White),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            text = stringResource(id = item.resId),
            modifier = Modifier
                .padding(20.dp, 15.dp, 45.dp, 15.dp)
                .fillMaxWidth(),
            color = Color(0xFF5A5A5A),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_item_more),
            contentDescription = null,
            modifier = Modifier
                .padding(0.dp, 0.dp, 25.dp, 0.dp)
                .size(10.dp)
        )
    }
}
