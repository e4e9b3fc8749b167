/*
 * Lazy-list item with no content that adds only 30dp of vertical space to the list.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.DynamicIslandNotificationLambda3() {
    // Only a height is set, so the spacer's width stays zero and only its height takes room.
    Spacer(
        modifier = Modifier.height(30.dp)
    )
}
