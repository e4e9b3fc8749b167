package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.FontColorAdapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object FontColorAdapterProvider : Lambda<FontColorAdapter>(0), Function0<FontColorAdapter> {
    /**
     * Every invoke returns a fresh adapter, and nothing here caches or reuses it.
     */
    override fun invoke(): FontColorAdapter {
        return FontColorAdapter()
    }
}
