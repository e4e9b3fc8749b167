/*
 * Callback that hides the banner text by setting the shared textVisible state to false, which
 * recomposes any readers.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.MutableState

internal class DynamicIslandBannerAdTextReset(
    private val textVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        textVisible.value = false
    }
}
