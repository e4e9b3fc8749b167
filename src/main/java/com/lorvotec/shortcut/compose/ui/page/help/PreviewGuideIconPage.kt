/*
 * Shows an empty themed screen in the IDE preview with system bars visible. Its Column is only
 * inset by the scaffold's top padding.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true)
@Composable
fun PreviewGuideIconPage() {
    MaterialTheme {
        Scaffold(containerColor = MaterialTheme.colorScheme.background,
            content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {

            }
        })
    }
}
