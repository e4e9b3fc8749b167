/*
 * Registers a separate item binder for each row class, so Photo entries and NativeAdItem entries
 * in one list are each drawn by their own MultiTypeItemBinder.
 */
package com.lorvotec.widget.adapter.photo

import adapter2.MultiTypeItemBinder
import app.nativead.NativeAdItem
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorvotec.widget.model.Photo

class PhotoAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(Photo::class.java, MultiTypeItemBinder(9))
        addItemBinder(NativeAdItem::class.java, MultiTypeItemBinder(8))
    }
}
