package com.lorvotec.widget.adapter

import background.FontColorItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class FontColorAdapter :
    BaseProviderMultiAdapter<FontColorItem>() {

    var selectItemPos = 0

    init {
        addItemProvider(WidgetProvider(this, 1))
        addItemProvider(WidgetProvider(this, 2))
    }

    override fun getItemType(data: List<FontColorItem>, i: Int): Int {
        return data[i].type
    }
}
