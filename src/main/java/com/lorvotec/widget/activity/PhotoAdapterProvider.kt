/*
 * Stateless function object that builds a new PhotoAdapter on every invocation.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.photo.PhotoAdapter

internal object PhotoAdapterProvider : () -> PhotoAdapter {
    override fun invoke(): PhotoAdapter = PhotoAdapter()
}
