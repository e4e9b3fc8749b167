/*
 * Renders the single-line cancel label, which stays hidden while TextLayout shrinks its font and
 * is drawn only once readyToDraw becomes true.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
fun RowScope.ButtonContent(
    readyToDraw: MutableState<Boolean>,
    textStyle: MutableState<TextStyle>,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .drawWithContent(remember { DrawGate(readyToDraw) }),
        text = stringResource(id = R.string.cancel),
        style = textStyle.value,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = remember { TextLayout(textStyle, readyToDraw) },
    )
}
