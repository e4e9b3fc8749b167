/*
 * Header item for the not-allowed-applications section: 15dp of space above, then the same black
 * 15sp medium label style as the allowed header, then 12dp below.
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
internal fun LazyItemScope.DynamicIslandNotificationLambda2() {
    // The leading spacer puts 15dp between this header and the item before it in the list.
    Spacer(modifier = Modifier.height(15.dp))
    val fontSize = 15.sp
    Text(
        text = stringResource( R.string.dynamic_island_not_allowed_applications),
        fontSize = fontSize,
        fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
        color = Color.Black,
        textAlign = TextAlign.Start
    )
    // Closes the item with the same 12dp gap the allowed header uses.
    Spacer(modifier = Modifier.height(12.dp))
}
