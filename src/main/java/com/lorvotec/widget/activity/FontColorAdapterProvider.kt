/*
 * Creates a fresh FontColorAdapter on every call; the singleton keeps no state.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.FontColorAdapter

internal object FontColorAdapterProvider : () -> FontColorAdapter {
    override fun invoke(): FontColorAdapter = FontColorAdapter()
}
