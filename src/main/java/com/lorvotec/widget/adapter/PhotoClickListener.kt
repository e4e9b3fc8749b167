/*
 * When its view is clicked, it emits the captured background item to BackGroundAdapter._photoClick
 * from a coroutine launched on AppDispatchers.io.
 */
package com.lorvotec.widget.adapter

import android.view.View
import background.BackGroundItem
import com.lorvotec.shortcut.common.utils.AppDispatchers
import kotlinx.coroutines.launch

class PhotoClickListener(private val item: BackGroundItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppDispatchers.io.launch { BackGroundAdapter._photoClick.emit(item) }
    }
}
