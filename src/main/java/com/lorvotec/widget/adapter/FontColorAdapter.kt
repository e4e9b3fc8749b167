/*
 * Lists font color choices, sending each row to one of two WidgetProvider instances by the item's
 * type, and holds the selected position; both providers are given this adapter.
 */
package com.lorvotec.widget.adapter

import background.FontColorItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class FontColorAdapter :
    BaseProviderMultiAdapter<FontColorItem>() {

    var selectItemPos = 0

    init {
        // WidgetProvider binds any row type; these two only ever get FontColorItem rows.
        @Suppress("UNCHECKED_CAST")
        addItemProvider(WidgetProvider(this, 1) as BaseItemProvider<FontColorItem>)
        @Suppress("UNCHECKED_CAST")
        addItemProvider(WidgetProvider(this, 2) as BaseItemProvider<FontColorItem>)
    }

    /**
     * Only types 1 and 2 are registered, so any other type value has no provider to bind it.
     */
    override fun getItemType(data: List<FontColorItem>, i: Int): Int {
        return data[i].type
    }
}
