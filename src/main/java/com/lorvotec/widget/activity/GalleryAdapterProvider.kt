/*
 * Stateless function object that builds a new GalleryAdapter on every invocation.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.GalleryAdapter

internal object GalleryAdapterProvider : () -> GalleryAdapter {
    override fun invoke(): GalleryAdapter = GalleryAdapter()
}
