/*
 * Behaves exactly like ConstraintLayoutSemantics: it registers the given Measurer as the
 * design-info provider on the semantics receiver it is given.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintLayoutSemanticsTwo(
    private val measurer: Measurer
) : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
