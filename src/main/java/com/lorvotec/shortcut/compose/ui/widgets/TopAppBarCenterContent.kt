package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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
        // These strings must match the layoutId values below exactly.
        val titleRef = createRefFor("title")
        val navigationIconRef = createRefFor("navigationIcon")
        val actionsRef = createRefFor("actions")
        constrain(titleRef) {
            // The title centers on the whole bar, not between the icon and the actions, so it
            // stays centered whether or not either side is present.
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
    // The caller's modifier comes after the background, so any padding it adds sits inside the
    // colored bar.
    ConstraintLayout(constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(modifier)) {
        Box(modifier = Modifier
            .layoutId("title")
            .padding(horizontal = 43.dp)) {
            // titleLarge at Medium weight becomes the default style for any text in the title.
            ProvideTextStyle(
                value = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium),
            ) {
                title()
            }
        }

        // With no icon, no child carries the "navigationIcon" id, and nothing else depends on that
        // reference.
        if (navigationIcon != null) {
            Box(modifier = Modifier
                .layoutId("navigationIcon")
                .padding(horizontal = 20.dp)
                .clickable { }) {
                CompositionLocalProvider(content = navigationIcon)
            }
        }

        Row(
            modifier = Modifier
                .layoutId("actions")
                .padding(end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            actions()
        }
    }
}
