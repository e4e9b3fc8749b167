/*
 * Binds the shortcut slots of a widget preview row, handing each slot index, its two image views
 * and the provider's widgetSize to loadShortcut. Each call may suspend, so slots 1 to 3 and then
 * the optional slot 4 are filled one after another.
 */
package com.lorvotec.widget.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.widget.model.WidgetInfo
import widgetheme.icon.wallpaper.widgetsart.R

internal suspend fun ShortcutProvider.convertShortcuts(item: WidgetInfo, helper: BaseViewHolder) {

    val shortcut1 = helper.getView<ImageView>(R.id.shortcut1)
    val ivShortcut1 = helper.getView<ImageView>(R.id.ivShortcut1)

    loadShortcut(1, item, widgetSize, shortcut1, ivShortcut1)

    val shortcut2 = helper.getView<ImageView>(R.id.shortcut2)
    val ivShortcut2 = helper.getView<ImageView>(R.id.ivShortcut2)

    loadShortcut(2, item, widgetSize, shortcut2, ivShortcut2)


    val shortcut3 = helper.getView<ImageView>(R.id.shortcut3)
    val ivShortcut3 = helper.getView<ImageView>(R.id.ivShortcut3)
    loadShortcut(3, item, widgetSize, shortcut3, ivShortcut3)


    // The fourth shortcut only exists in some widget layouts
    val shortcut4 = helper.getViewOrNull<ImageView>(R.id.shortcut4)
    // When shortcut4 exists, ivShortcut4 is fetched with getView, which throws if the layout lacks
    // it.
    if (shortcut4 != null) {

        val ivShortcut4 = helper.getView<ImageView>(R.id.ivShortcut4)

        loadShortcut(4, item, widgetSize, shortcut4, ivShortcut4)

    }

}
