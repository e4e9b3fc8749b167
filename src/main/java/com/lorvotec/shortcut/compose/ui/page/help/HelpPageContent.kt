/*
 * Lays out the given setting items as a lazily built vertical list, one helpItem row per item.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lorvotec.shortcut.app.setting.SettingItem

/**
 * Implements a composable function type taking PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected.
 */
private class HelpPageContent(private val settings: List<SettingItem>) : @Composable ((PaddingValues) -> Unit) {
    @Composable
    override operator fun invoke(it: PaddingValues) {
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = androidx.compose.ui.Modifier.padding(
                start = 18.dp, top = 16.dp, end = 18.dp, bottom = 0.dp
            )
        ) {
            // Rows are produced in list order and only as they scroll into view; an empty list
            // gives an empty column.
            items(settings) { item ->
                helpItem(item)
            }
        }
    }
}
