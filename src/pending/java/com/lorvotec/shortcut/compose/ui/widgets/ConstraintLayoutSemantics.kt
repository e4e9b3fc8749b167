/*
 * A semantics block that registers the given Measurer as the design-info provider on whatever
 * semantics receiver it is applied to.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
