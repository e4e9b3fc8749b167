/*
 * Fills the four shortcut slots of the M1 edit item, one after another. For each slot it passes
 * the slot number, the slot's container and its icon view to the shared binder, together with this
 * layout's appListManager, adapter and position.
 */
package com.lorvotec.widget.adapter.element

import com.lorvotec.shortcut.databinding.ItemEditShortcutM1Binding
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

/**
 * Must be called from a coroutine because every loadShortcut call can suspend.
 */
suspend fun ShortcutElementLayout.applyLayoutM(
    widget: WidgetInfo,
    widgetSize: WidgetSize,
    binding: ItemEditShortcutM1Binding,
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
    // Slot 4 starts only after the call for slot 3 has returned, because suspend calls in one body
    // run in order.
    ShortcutElementLayout.binder.loadShortcut(
        4,
        widget,
        widgetSize,
        binding.shortcut4,
        binding.ivShortcut4,
        appListManager,
        adapter,
        position
    )
}
