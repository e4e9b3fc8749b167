/*
 * Emits the rate dialog's children for a ConstraintLayout, tagging each with a layoutId string
 * ("close", "title", "stars", "btn", "bottomSpace") that the surrounding constraint set must use
 * to place it. The dialog's state lives in the MutableState holders passed in. The close, star and
 * submit actions receive those same holders, while this code reads showFeedback.value to pick
 * texts. Because of that read, any change to showFeedback recomposes the title and button label.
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

/** Content of the rate dialog's ConstraintLayout: close icon, title, star row, action button and bottom space. */
class RateDialogConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val showDialog: MutableState<Boolean>,
    private val showFeedback: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val enabledBgColor: List<Color>,
    private val defaultBgColor: List<Color>,
    private val selectedRatingStarCount: MutableState<Int>,
    private val context: Context,
) {
    /**
     * As an operator, invoke lets an instance be called like a composable lambda, for example
     * content(), inside the layout's content block.
     */
    @Composable
    operator fun invoke() {
        // Assigned on every composition of this content so whatever observes contentTracker sees
        // each recomposition.
        contentTracker.value = Unit

        // Setting indication to null removes the ripple. The click action is remembered with
        // showDialog as its key, so the same RateDialogHideAction is reused across recompositions
        // until a different holder is passed.
        Image(
            painter = painterResource(id = R.drawable.dialog_close),
            contentDescription = null,
            modifier = Modifier
                .layoutId("close")
                .padding(end = 15.dp, top = 15.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(showDialog) { RateDialogHideAction(showDialog) }
                )
        )

        // The string is chosen from showFeedback.value during composition: false shows the title,
        // true shows the thanks text.
        Text(
            text = stringResource(
                if (showFeedback.value) R.string.rate_thanks
                else R.string.rate_dialog_title
            ),
            modifier = Modifier
                .layoutId("title")
                .padding(start = 10.dp, end = 10.dp, top = 20.dp),
            color = Color(0xFF5A5A5A),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        // The content lambda is remembered without keys, so it is built once. It keeps the
        // showFeedback and selectedRatingStarCount holders it first received, even if later
        // compositions pass others.
        LazyRow(
            modifier = Modifier
                .layoutId("stars")
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            content = remember { RateStarsLambda(showFeedback, selectedRatingStarCount) }
        )

        // clickable comes before size, so the touch area matches the 250×43 dp box.
        // RoundedCornerShape(100.dp) is clamped to half the 43 dp height, which gives fully
        // rounded ends. isEnabled selects a vertical gradient of enabledBgColor, otherwise a
        // horizontal gradient of defaultBgColor. A new RateSubmitAction is built on every
        // composition, so it sees the current isEnabled.
        Box(
            modifier = Modifier
                .layoutId("btn")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = RateSubmitAction(
                        isEnabled,
                        showFeedback,
                        showDialog,
                        context,
                        selectedRatingStarCount,
                    )
                )
                .size(250.dp, 43.dp)
                .background(
                    brush = if (isEnabled) Brush.verticalGradient(enabledBgColor)
                    else Brush.horizontalGradient(defaultBgColor),
                    shape = RoundedCornerShape(100.dp),
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label follows the same showFeedback flag as the title. The 11 dp vertical
            // padding centres the 15 sp text within the 43 dp button.
            Text(
                text = stringResource(
                    if (showFeedback.value) R.string.feedback
                    else R.string.rate_now
                ),
                color = Color.White,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 11.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Black
            )
        }

        // Adds a 30 dp blank gap that the constraint set can anchor below the button.
        Spacer(modifier = Modifier
            .layoutId("bottomSpace")
            .wrapContentWidth()
            .height(30.dp)
        )
    }
}
