/*
 * Emits the rate dialog's children: a close icon, a title, a star row, an action button and a
 * bottom spacer. Each child is tagged with a layoutId so the enclosing layout can place it by id.
 * The shared showFeedback state switches both texts between the rating prompt and the feedback
 * step. The star row and the submit action get the same dialog, feedback and rating states, so
 * changes they make recompose these texts.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
fun RateDialogContent(
    showDialog: MutableState<Boolean>,
    showFeedback: MutableState<Boolean>,
    isEnabled: Boolean,
    enabledBgColor: List<Color>,
    defaultBgColor: List<Color>,
    selectedRatingStarCount: MutableState<Int>,
    context: Context,
) {
    val closeInteractionSource = remember { MutableInteractionSource() }
    // The lambda is keyed on the showDialog state object, so it is reused across recompositions.
    // Clicking it hides the dialog by setting the value to false.
    val closeOnClick: () -> Unit = remember(showDialog) { { showDialog.value = false } }
    // Passing null for indication means the close icon shows no press feedback.
    Image(
        painterResource(id = R.drawable.dialog_close),
        contentDescription = null,
        modifier =
            Modifier
                .layoutId("close")
                .padding(top = 15.dp, end = 15.dp)
                .clickable(
                    interactionSource = closeInteractionSource,
                    indication = null,
                    onClick = closeOnClick,
                ),
    )
    // Reading showFeedback.value here makes this recompose when it changes. The title switches
    // between the rating title and the thank-you string.
    Text(
        text =
            stringResource(
                id = if (showFeedback.value) R.string.rate_thanks else R.string.rate_dialog_title,
            ),
        modifier =
            Modifier
                .layoutId("title")
                .padding(start = 10.dp, end = 10.dp, top = 20.dp),
        color = Color(0xFF5A5A5A),
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        letterSpacing = 1.sp,
        textAlign = TextAlign.Center,
    )
    // The star items come from RateStarsLambda, built from the feedback flag and the selected star
    // count, and are spaced 20dp apart.
    LazyRow(
        modifier = Modifier.layoutId("stars").padding(top = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        content = RateStarsLambda(showFeedback, selectedRatingStarCount),
    )
    val btnInteractionSource = remember { MutableInteractionSource() }
    val condition = isEnabled
    // A new RateSubmitAction is created on each recomposition, so it always sees the current
    // isEnabled value. The click handler comes before the size and background modifiers, so its
    // press feedback is also turned off.
    Box(
        modifier =
            Modifier
                .layoutId("btn")
                .clickable(
                    interactionSource = btnInteractionSource,
                    indication = null,
                    onClick = RateSubmitAction(isEnabled, showFeedback, showDialog, context, selectedRatingStarCount),
                ).size(
                    width = 250.dp,
                    height = 43.dp,
                ).background(
                    brush =
                        if (condition) {
                            // Enabled buttons get a vertical gradient, while disabled ones get a
                            // horizontal gradient built from the default colors.
                            Brush.verticalGradient(enabledBgColor)
                        } else {
                            Brush.horizontalGradient(defaultBgColor)
                        },
                    shape = RoundedCornerShape(100.dp),
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The label follows the same flag as the title, showing "rate now" before feedback and the
        // feedback string after it.
        Text(
            modifier =
                Modifier.wrapContentWidth().padding(
                    vertical = 11.dp,
                ),
            text =
                stringResource(
                    id = if (showFeedback.value) R.string.feedback else R.string.rate_now,
                ),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Black,
        )
    }
    // Adds a 30dp gap below the button under the "bottomSpace" id.
    Spacer(
        modifier =
            Modifier
                .layoutId("bottomSpace")
                .wrapContentWidth()
                .height(30.dp),
    )
}
