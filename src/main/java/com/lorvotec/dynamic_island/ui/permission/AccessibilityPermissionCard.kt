/*
 * Draws the accessibility-permission row of a permission list: a gradient number badge beside a
 * title, an explanatory line under them, and a trailing status icon. The single flag,
 * isGrantAccessibilityPermission, only picks that icon. The composable keeps no state and has no
 * click handler, so the caller must attach any tap handling and supply the current flag on each
 * recomposition. All wording comes from string resources.
 */
package com.lorvotec.dynamic_island.ui.permission

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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

@Composable
internal fun AccessibilityPermissionCard(isGrantAccessibilityPermission: Boolean) {
    // Centring items vertically lines up the two-line text block and the 23dp icon on their
    // midlines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes 80% of the width inside the padding. For example, a 360dp row leaves 320dp, so the
        // text gets 256dp and long titles wrap rather than push the icon out.
        Column(
            modifier = Modifier.fillMaxWidth(0.8F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clip comes before background so the gradient is painted only inside the 19dp
                // circle. Reversing the order would paint a square.
                Box(
                    modifier = Modifier
                        .size(19.dp)
                        .clip(CircleShape)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFD4BDFF),
                                    Color(0xFFAD81FF)
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge label is a hard-coded "3", not a resource or a parameter.
                    Text(
                        text = "3",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The title uses the platform sans-serif-medium typeface, so no font file needs to
                // be bundled.
                Text(
                    text = stringResource(R.string.dynamic_island_accessibility_permission),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
                    textAlign = TextAlign.Start
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The ARGB colour has alpha 0xB3, about 70% opacity, over near-black, so this text
            // reads lighter than the title.
            Text(
                text = stringResource(R.string.dynamic_island_accessibility_permission_intro),
                color = Color(0xB3141414),
                fontSize = 13.sp,
                textAlign = TextAlign.Start
            )
        }
        // This spacer absorbs the leftover width and pins the icon to the end. In the 320dp
        // example, 256 + 23 + 10 = 289, so it gets 31dp.
        Spacer(modifier = Modifier.weight(1F))
        // This is the only place the flag is read: granted shows ic_item_complete, otherwise
        // ic_item_arrow.
        Image(
            painter = painterResource(
                if (isGrantAccessibilityPermission) R.drawable.ic_item_complete
                else R.drawable.ic_item_arrow
            ),
            contentDescription = null,
            modifier = Modifier.size(23.dp).supportRtl()
        )
        // The fixed trailing gap is measured before the weighted spacer takes the remainder.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
