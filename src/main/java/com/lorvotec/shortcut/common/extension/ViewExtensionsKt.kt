/*
 * Click helpers that store a debounce delay in the view tag triggerDelayKey and send clicks
 * through ClickDispatcher. setClickListener uses 500.
 */
package com.lorvotec.shortcut.common.extension

import android.view.View
import app.ui.dialog.ClickDispatcher
import widgetheme.icon.wallpaper.widgetsart.R

fun View.setClickListener(
    block: View.() -> Unit
) {
    setDebouncedClickListener(500, block)
}

fun View.setDebouncedClickListener(
    delay: Long,
    block: View.() -> Unit
) {
    setTag(R.id.triggerDelayKey, delay)
    setOnClickListener(ClickDispatcher(this, block))
}
