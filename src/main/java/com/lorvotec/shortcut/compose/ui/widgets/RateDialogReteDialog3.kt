/*
 * Lays out the rate dialog as a white rounded card holding the rating content, with a 92dp logo
 * above it, centered in the dialog area. All state comes from the constructor. showFeedback,
 * showDialog and selectedRatingStarCount are MutableState values shared with RateDialogContent.
 * The constraintSet arranges that content inside the card.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Holds the dialog's shared states; changes made inside RateDialogContent to these MutableState values
 * reach the caller and recompose this content.
 */
internal class RateDialogReteDialog3(private val constraintSet: ConstraintSet, private val showFeedback: MutableState<Boolean>,private val showDialog: MutableState<Boolean>,private val isEnabled: Boolean, private val enabledBgColor: ArrayList<Color>, private val defaultBgColor: ArrayList<Color>, private val selectedRatingStarCount: MutableState<Int>, private val context: Context) {
    /**
     * The invoke operator lets an instance be called like a composable function, e.g.
     * RateDialogReteDialog3(...)(), from inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Centers the inner box both vertically and horizontally within the dialog's full area.
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(), // 铺满 Dialog
            contentAlignment = Alignment.Center
        ) {
            // Its height wraps to the card, and TopCenter aligns the card and the logo to the same
            // top edge. The card's 46dp top padding therefore decides how far the logo overlaps
            // it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopCenter
            ) {

                // Extra bottom space while the feedback view is shown
                ConstraintLayout(
                    constraintSet = constraintSet,
                    modifier = Modifier
                        .layoutId("rateBg")
                        .padding(start = 5.dp, top = 46.dp, end = 5.dp, bottom = if (showFeedback.value) 59.dp else 0.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White),
                    content = {
                        RateDialogContent(
                            showDialog,
                            showFeedback,
                            isEnabled,
                            enabledBgColor,
                            defaultBgColor,
                            selectedRatingStarCount,
                            context
                        )
                    }
                )
                // Drawn after the card, so it lies on top. The card starts 46dp down, so the lower
                // 46dp half of the 92dp logo overlaps the card's top edge. The null content
                // description makes accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_rate),
                    contentDescription = null,
                    modifier = Modifier
                        .layoutId("logo")
                        .size(92.dp, 92.dp)
                )
            }
        }
    }
}
