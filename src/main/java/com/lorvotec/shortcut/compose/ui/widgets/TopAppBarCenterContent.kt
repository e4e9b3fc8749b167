/*
 * Builds a full-width top app bar whose title sits at the exact center of the bar, with the
 * navigation icon pinned to the start and the actions pinned to the end. A constraint set
 * positions each child by layout id, and the children come from AppBarConstraintContent.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

@Composable
fun TopAppBarCenterContent(
    backgroundColor: Color,
    modifier: Modifier,
    navigationIcon: (@Composable () -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
    title: @Composable () -> Unit
) {
    // Positions the children by their layout ids: "title", "navigationIcon" and "actions".
    val constraintSet = ConstraintSet {
        val titleRef = createRefFor("title")
        val navigationIconRef = createRefFor("navigationIcon")
        val actionsRef = createRefFor("actions")
        constrain(titleRef) {
            // Centers against the whole bar, not the gap between icon and actions, so side widths
            // never shift the title.
            centerTo(parent)
        }
        constrain(navigationIconRef) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
        constrain(actionsRef) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
    // The background is applied before the caller's modifier, so any padding the caller adds stays
    // inside the colored area.
    ConstraintLayout(constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(modifier)) {
        // The trailing parentheses invoke the composable lambda that AppBarConstraintContent
        // returns.
        AppBarConstraintContent(navigationIcon, actions, title)()
    }
}
