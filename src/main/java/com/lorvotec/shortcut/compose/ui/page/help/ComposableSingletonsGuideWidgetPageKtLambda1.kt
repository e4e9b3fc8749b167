/*
 * Holds a composable lambda that shows GuideWidgetPage without arguments.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.runtime.Composable

internal val ComposableSingletonsGuideWidgetPageKtLambda1: @Composable () -> Unit = {
    GuideWidgetPage()
}
