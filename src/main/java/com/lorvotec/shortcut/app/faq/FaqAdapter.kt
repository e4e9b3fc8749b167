/*
 * Binds FAQ rows by class: BaseBinderAdapter looks up the binder registered for each item's class,
 * so titles and answers render separately.
 */
package com.lorvotec.shortcut.app.faq

import com.chad.library.adapter.base.BaseBinderAdapter
import faqitem.FaqContentItem
import faqitem.FaqTitleItem
import adapter2.MultiTypeItemBinder

class FaqAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(FaqTitleItem::class.java, MultiTypeItemBinder(2))
        addItemBinder(FaqContentItem::class.java, MultiTypeItemBinder(1))
    }

}
