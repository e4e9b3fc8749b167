/*
 * Links an element's top and bottom to the parent, which centers it vertically; no horizontal link
 * is set here.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object NavigationIconConstraints : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            top.linkTo(
                parent.top,
            )
            bottom.linkTo(
                parent.bottom,
            )
        }
    }
}
