/*
 * Stateless function object that builds a new TextLocationAdapter each time invoked.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.TextLocationAdapter

internal object TextLocationAdapterProvider : () -> TextLocationAdapter {
    override fun invoke(): TextLocationAdapter = TextLocationAdapter()
}
