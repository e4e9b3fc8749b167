/*
 * Wrapper with no arguments that renders NotificationsLoading each time it is invoked as a
 * composable.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.runtime.Composable

class NotificationsLoadingRecompose {
    @Composable
    operator fun invoke() {
        NotificationsLoading()
    }
}
