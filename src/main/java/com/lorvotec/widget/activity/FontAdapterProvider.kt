/*
 * Stateless function object that builds a new FontAdapter on every invocation.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.FontAdapter

internal object FontAdapterProvider : () -> FontAdapter {
    override fun invoke(): FontAdapter = FontAdapter()
}
