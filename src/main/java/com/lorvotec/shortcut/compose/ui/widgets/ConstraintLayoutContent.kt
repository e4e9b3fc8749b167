/*
 * Builds the inner content of a rating dialog. It draws a close icon, a title, a row of stars, a
 * pill-shaped submit button and a bottom spacer, and tags each one with a layoutId so the parent
 * layout can place it by name. The three MutableState fields are shared with the action and
 * star-content objects built here. When those objects change the states, Content recomposes and
 * swaps the title and button label between the rating and feedback texts.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

class ConstraintLayoutContent(
    private val showDialog: MutableState<Boolean>,
    private val showFeedback: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val enabledBgColor: ArrayList<Color>,
    private val defaultBgColor: ArrayList<Color>,
    private val selectedRatingStarCount: MutableState<Int>,
    private val context: Context
) {

    /**
     * The five layoutId strings are the only link between these children and the parent's
     * constraints. Renaming one here without renaming it in the parent leaves that child without a
     * position.
     */
    @Composable
    fun Content() {
        // Remembering the source keeps the same object across recompositions. Passing indication =
        // null below means a tap on the icon shows no ripple.
        val closeInteractionInterSource = remember { MutableInteractionSource() }
        // Keying remember on showDialog builds a new action only when a different state object is
        // passed in. Recompositions with the same object reuse the old action.
        val closeAction = remember(showDialog) { RateDialogHideAction(showDialog) }
        Image(
            painter = painterResource(id = R.drawable.dialog_close),
            contentDescription = null,
            modifier = Modifier
                .layoutId("close")
                .padding(top = 15.dp, end = 15.dp)
                .clickable(
                    interactionSource = closeInteractionInterSource,
                    indication = null,
                    onClick = closeAction
                )
        )

        // Reading showFeedback.value during composition subscribes this text to the state, so
        // flipping the flag recomposes it with the other string.
        Text(
            text = stringResource(
                id = if (showFeedback.value) R.string.rate_thanks else R.string.rate_dialog_title
            ),
            modifier = Modifier
                .layoutId("title")
                .padding(
                    start = 10.dp,
                    top = 20.dp,
                    end = 10.dp
                ),
            color = Color(0xFF5A5A5A),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center
        )

        // This remember has no keys, so it keeps the first showFeedback and
        // selectedRatingStarCount objects for as long as it stays in composition.
        val starsContent = remember { RateStarsLambda(showFeedback, selectedRatingStarCount) }

        LazyRow(
            modifier = Modifier
                .layoutId("stars")
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            content = starsContent
        )

        val rateNowInteractionSource = remember { MutableInteractionSource() }
        // This action is not remembered, so each recomposition creates a new one with the current
        // isEnabled and context.
        val rateAction =
            RateSubmitAction(isEnabled, showFeedback, showDialog, context, selectedRatingStarCount)
        Box(
            modifier = Modifier
                .layoutId("btn")
                .clickable(
                    interactionSource = rateNowInteractionSource,
                    indication = null,
                    onClick = rateAction
                )
                .size(250.dp, 43.dp)
                .background(
                    if (isEnabled) {
                        // Enabled draws a vertical gradient over enabledBgColor, while disabled
                        // draws a horizontal one over defaultBgColor. The 100.dp corner radius is
                        // clamped to half the 43.dp height (21.5.dp), which gives fully round
                        // ends.
                        Brush.verticalGradient(colors = enabledBgColor)
                    } else Brush.horizontalGradient(colors = defaultBgColor),
                    RoundedCornerShape(100.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label switches between the feedback and rate-now strings on the same
            // showFeedback read as the title.
            Text(
                text = stringResource(
                    id = if (showFeedback.value) R.string.feedback else R.string.rate_now
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 11.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Black
            )
        }

        // A fixed 30.dp height gives the parent a child to anchor the bottom gap below the button.
        Spacer(
            modifier = Modifier
                .layoutId("bottomSpace")
                .wrapContentWidth()
                .height(30.dp)
        )
    }
}
