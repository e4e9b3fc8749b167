/*
 * Holds a composable lambda that shows GuideIconPage without arguments.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.runtime.Composable

internal val ComposableSingletonsGuideIconPageKtLambda1: @Composable () -> Unit = {
    GuideIconPage()
}
