/*
 * Acts as the content lambda of a MotionLayout, because the class itself implements the composable
 * scope function type, and MotionLayout calls its invoke with a MotionLayoutScope. Each run first
 * writes to the shared contentTracker state. It then emits the title, the optional navigation icon
 * and the action row under layout ids that the motion layout uses to place them. The scope
 * argument is not read by the body.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(ExperimentalMotionApi::class)
private class MotionLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val changed: Int,
    private val navigationIcon: (@Composable () -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val title: @Composable () -> Unit,
) : @Composable (MotionLayoutScope) -> Unit {

    @Composable
    override fun invoke(scope: MotionLayoutScope) {
        // This write happens on every composition of this content, before any child is emitted.
        contentTracker.value = Unit
        // The same 43 dp inset is applied on each side, leaving the title 86 dp narrower than its
        // slot.
        Box(Modifier.layoutId("title").padding(horizontal = 43.dp), contentAlignment = Alignment.TopStart) {
            ProvideTextStyle(MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium), title)
        }

        // With no navigation icon, only the title and actions are emitted.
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

        // The actions keep a 20 dp gap at the end edge only.
        Row(Modifier.layoutId("actions").padding(end = 20.dp), content = actions)
    }
}
