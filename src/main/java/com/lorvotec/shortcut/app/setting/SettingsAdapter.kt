package com.lorvotec.shortcut.app.setting

import com.chad.library.adapter.base.BaseBinderAdapter

import adapter2.MultiTypeItemBinder
import app.parcel.TitledItem

class SettingsAdapter : BaseBinderAdapter(null) {

    init {
        // Rows are bound by item class. SettingItem and TitledItem are the classes this list is
        // set up to show.
        addItemBinder(SettingItem::class.java, MultiTypeItemBinder(4))
        addItemBinder(
            TitledItem::class.java,
            MultiTypeItemBinder(5)
        )
    }

}
