/*
 * Pins an element to the parent's top, bottom and end edges, which centers it vertically and holds
 * it against the end side.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ActionsConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            top.linkTo(
                parent.top,
            )
            bottom.linkTo(
                parent.bottom,
            )
            end.linkTo(
                parent.end,
            )
        }
    }
}
