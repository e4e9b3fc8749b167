/*
 * Supplies a brand-new BackGroundAdapter every time it is invoked; the singleton object itself
 * keeps no state.
 */
package com.lorvotec.widget.activity

import com.lorvotec.widget.adapter.BackGroundAdapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object BackGroundAdapterProvider : Lambda<BackGroundAdapter>(0), Function0<BackGroundAdapter> {
    override fun invoke(): BackGroundAdapter {
        return BackGroundAdapter()
    }
}
