package com.lorvotec.shortcut.app.setting

import com.chad.library.adapter.base.BaseBinderAdapter

import adapter2.MultiTypeItemBinder
import app.nativead.NativeAdItem

class SettingsAdapter : BaseBinderAdapter(null) {

    init {
        // Rows are bound by item class. SettingItem and NativeAdItem are the classes this list is
        // set up to show.
        addItemBinder(SettingItem::class.java, MultiTypeItemBinder(4))
        addItemBinder(
            NativeAdItem::class.java,
            MultiTypeItemBinder(5)
        )
    }

}
