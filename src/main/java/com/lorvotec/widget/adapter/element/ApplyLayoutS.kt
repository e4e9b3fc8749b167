/*
 * Fills the three shortcut slots of the S1 edit item in order. Each slot passes its number,
 * container and icon view to the shared binder, together with this layout's appListManager,
 * adapter and position.
 */
package com.lorvotec.widget.adapter.element

import com.lorvotec.shortcut.databinding.ItemEditShortcutS1Binding
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

/**
 * Unlike the L and M variants, this binding has only three slots, so slot 4 is never loaded.
 */
suspend fun ShortcutElementLayout.applyLayoutS(
    widget: WidgetInfo,
    widgetSize: WidgetSize,
    binding: ItemEditShortcutS1Binding,
) {
    ShortcutElementLayout.binder.loadShortcut(
        1,
        widget,
        widgetSize,
        binding.shortcut1,
        binding.ivShortcut1,
        appListManager,
        adapter,
        position
    )
    ShortcutElementLayout.binder.loadShortcut(
        2,
        widget,
        widgetSize,
        binding.shortcut2,
        binding.ivShortcut2,
        appListManager,
        adapter,
        position
    )
    ShortcutElementLayout.binder.loadShortcut(
        3,
        widget,
        widgetSize,
        binding.shortcut3,
        binding.ivShortcut3,
        appListManager,
        adapter,
        position
    )
}
