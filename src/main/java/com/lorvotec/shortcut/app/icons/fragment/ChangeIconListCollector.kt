/*
 * Receives each emitted icon list for ChangeIconFragment: it toggles the empty message, ends
 * loading, passes the list to the adapter, then decides whether the unlock button shows.
 */
package com.lorvotec.shortcut.app.icons.fragment

import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import kotlinx.coroutines.flow.FlowCollector
import com.lorvotec.shortcut.app.icons.model.IconData

class ChangeIconListCollector(private val fragment: ChangeIconFragment) :
    FlowCollector<List<IconData>?> {
    override suspend fun emit(value: List<IconData>?) {
        if (value.isNullOrEmpty()) {
            fragment.loadingViewModel.showMsg()
        } else {
            fragment.loadingViewModel.hideMsg()
        }
        fragment.loadingViewModel.hideLoading()
        fragment.changeIconAdapter.setList(value)
        var isAllUnlock = true
        if (fragment.vip) {
            value?.forEach {
                if (!it.unlocked) {
                    isAllUnlock = false
                }
            }
        }
        // True only when vip is set, the user isn't subscribed and some icon is locked; a null
        // list keeps isAllUnlock true, giving false.
        fragment.initUnlockBtn(fragment.vip && !SubscribeManager.isVip() && !isAllUnlock)
    }
}
