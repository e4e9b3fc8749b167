/*
 * Reacts to each emitted pair of a success flag and an IconData for a ChangeIconFragment: on
 * success it refreshes the unlock button, then starts a shortcut install when the icon carries app
 * info.
 */
package com.lorvotec.shortcut.app.icons.fragment

import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.app.icons.model.IconData
import kotlinx.coroutines.flow.FlowCollector

class ChangeIconFlowCollector(
    val changeIconFragment: ChangeIconFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as Pair<Boolean, IconData>
        if (result.first && changeIconFragment.vip && !SubscribeManager.isVip()) {
            // Only for a vip fragment with a non-vip user; the button argument is true when the
            // adapter is empty or any item is still locked.
            changeIconFragment.initUnlockBtn(changeIconFragment.changeIconAdapter.data.isEmpty()
                    || !changeIconFragment.changeIconAdapter.data.all { data -> data.unlocked })
        }
        if (result.first && result.second.appInfo != null) {
            changeIconFragment.context?.also {
                changeIconFragment.viewModel.isFromAdView = true
                changeIconFragment.installImg = result.second.img
                changeIconFragment.viewModel.installShortCut(it, result.second)
            }
        }
    }
}
