/*
 * Header item for the allowed-applications section of a lazy list: a start-aligned black 15sp
 * medium sans-serif label from a string resource, followed by a 12dp gap inside the same item.
 */
package com.lorvotec.dynamic_island.ui.notification

import android.graphics.Typeface
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
internal fun LazyItemScope.DynamicIslandNotificationLambda1() {
    // The medium look comes from the platform family name given to Typeface.create, and
    // Typeface.NORMAL adds no bold or italic on top of it.
    val fontFamily =  FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL))
    val fontSize = 15.sp
    Text(
        text = stringResource( R.string.dynamic_island_allowed_applications),
        color = Color.Black,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textAlign = TextAlign.Start
    )
    // Because this spacer is in the same lazy item as the label, it scrolls with it and keeps 12dp
    // between the label and the next item.
    Spacer(modifier = Modifier.height(12.dp))
}
