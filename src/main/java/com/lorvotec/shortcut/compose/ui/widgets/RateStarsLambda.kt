package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * The rate dialog's star row: five stars while rating, none in feedback mode.
 */
internal class RateStarsLambda(
    private val showFeedback: MutableState<Boolean>,
    private val selectedRatingStarCount: MutableState<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Once feedback mode is on, the row is empty, so no stars can be changed.
        if (!showFeedback.value) {
            scope.items(5) {
                RatingStarItem(selectedRatingStarCount)(this, it)
            }
        }
    }
}
