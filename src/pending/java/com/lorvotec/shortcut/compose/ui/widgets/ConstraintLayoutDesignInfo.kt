/*
 * Semantics block that sets the given Measurer as the design info provider of the node it is
 * applied to, where layout tooling can read it.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutDesignInfo(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
