/*
 * Tags the title, the optional navigation icon and the action row with layout ids so that the
 * surrounding layout can find and place each one. The class only holds the three slot lambdas. The
 * ids take effect only when invoke runs as content of a layout that reads them.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The children of the app bar's ConstraintLayout, placed by the constraint set through their ids.
 */
internal class AppBarConstraintContent(
    private val navigationIcon: (@Composable () -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val title: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The 43 dp inset applies to both sides, so the title gets 86 dp less width than the slot
        // its constraints give it.
        Box(Modifier.layoutId("title").padding(horizontal = 43.dp), contentAlignment = Alignment.TopStart) {
            // Title text defaults to titleLarge at medium weight, and any style set inside title
            // still overrides it.
            ProvideTextStyle(MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium), title)
        }

        // When navigationIcon is null, only the title and actions children are emitted.
        if (navigationIcon != null) {
            Box(
                Modifier
                    .layoutId("navigationIcon")
                    .padding(horizontal = 20.dp)
                    .clickable(onClick = {}), contentAlignment = Alignment.TopStart
            ) {
                // No locals are supplied here, so this only composes navigationIcon inside the
                // box.
                CompositionLocalProvider(content = navigationIcon)
            }
        }

        // The actions are laid out side by side, with a 20 dp gap at the end edge only.
        Row(Modifier.layoutId("actions").padding(end = 20.dp), content = actions)
    }
}
