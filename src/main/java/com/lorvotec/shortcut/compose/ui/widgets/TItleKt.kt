/*
 * Two app bar variants share TopAppBarCenter, which wraps a Material3 Scaffold with a top bar from
 * TopAppBarCenterContent and a body padded by the scaffold's insets. baseAppBar and guideAppBar
 * differ in their title and navigation-icon composables, their minimum height (48dp against 58dp)
 * and their background (near-white against black). Both pass empty actions. Only guideAppBar
 * accepts a caller modifier; baseAppBar always starts from a bare Modifier.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bar keeps at least 48dp high on a near-white background; a null onBack is handed on as is.
 */
@Composable
fun baseAppBar(
    @StringRes title: Int,
    onBack: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    TopAppBarCenter(
        title = { BaseAppBarTitle(title) },
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp),
        navigationIcon = { BaseAppBarNavIcon(onBack) },
        backgroundColor = Color(0XFFFAFAFA),
        actions = {},
        content = { paddingValues -> content(paddingValues) }
    )

}

@Composable
fun guideAppBar(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // The caller's modifier comes first and the 58dp minimum height is appended to it; it reaches
    // only the top bar, not the whole scaffold.
    TopAppBarCenter(
        title = { GuideAppBarTitle(title) },
        modifier = modifier
            .defaultMinSize(minHeight = 58.dp),
        navigationIcon = { GuideAppBarNavIcon(onBackClick) },
        backgroundColor = Color.Black,
        actions = {},
        content = { paddingValues -> content(paddingValues) }
    )
}

/**
 * Wraps a Material3 Scaffold whose top bar is drawn by TopAppBarCenterContent. The modifier goes
 * only to the top bar, while backgroundColor colours both the bar and the scaffold container. The
 * content lambda receives the scaffold's padding.
 */
@Composable
fun TopAppBarCenter(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        topBar = { TopAppBarCenterContent(backgroundColor, modifier, navigationIcon, actions, title) },
        containerColor = backgroundColor,
        content = { paddingValues: PaddingValues ->
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(paddingValues)) {
                // The same paddingValues are also passed on, so content that pads with them again
                // shifts by twice the inset.
                content(
                    paddingValues
                )
            }
        }
    )
}
