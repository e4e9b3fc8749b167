/*
 * Stateless function object that builds a new PhotoFrameAdapter on every invocation.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.PhotoFrameAdapter

internal object PhotoFrameAdapterProvider : () -> PhotoFrameAdapter {
    override fun invoke(): PhotoFrameAdapter = PhotoFrameAdapter()
}
