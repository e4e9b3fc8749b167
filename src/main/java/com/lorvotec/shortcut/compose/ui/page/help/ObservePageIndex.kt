/*
 * Copies the pager's current page into pageIndex each time it changes. The call suspends and keeps
 * copying until its coroutine is cancelled.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun observePageIndex2(
    pagerState: PagerState,
    pageIndex: MutableState<Int>
) {
    snapshotFlow {
        pagerState.currentPage
    }.collect {
        pageIndex.value = it
    }
}
