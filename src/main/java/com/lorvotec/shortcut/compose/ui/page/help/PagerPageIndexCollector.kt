/*
 * Feeds each new current page of the pager, read through a snapshot flow, to a
 * StateUpdateCollector built over pageIndex and 0. It suspends for as long as the flow is
 * collected.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState

suspend fun pagerPageIndexCollector(
    pagerState: PagerState,
    pageIndex: MutableState<Int>
) {
    // snapshotFlow emits only when currentPage changes and never completes by itself, so
    // cancelling the calling coroutine is what ends this call.
    snapshotFlow { pagerState.currentPage }.collect(
        StateUpdateCollector(pageIndex, 0)
    )
}
