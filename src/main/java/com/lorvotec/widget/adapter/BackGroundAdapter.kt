/*
 * Shows background choices as a multi-type list, choosing a row provider from each item's type
 * field, while a shared flow in the companion object carries BackGroundItem values, or null, to
 * any collector.
 */
package com.lorvotec.widget.adapter

import background.BackGroundItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import kotlinx.coroutines.flow.MutableSharedFlow

class BackGroundAdapter :
    BaseProviderMultiAdapter<BackGroundItem>() {

    var selectItemPos = 0

    init {
        addItemProvider(BackgroundProvider(this, 1))
        addItemProvider(BackgroundProvider(this, 2))
        addItemProvider(BackgroundProvider(this))
    }

    override fun getItemType(data: List<BackGroundItem>, position: Int): Int {

        return data[position].type
    }


    companion object {

        /**
         * With no replay or buffer, emit drops the value when nobody collects and otherwise
         * suspends until every collector takes it.
         */
        @JvmField
        val _photoClick: MutableSharedFlow<BackGroundItem?> =
            MutableSharedFlow()
    }
}
