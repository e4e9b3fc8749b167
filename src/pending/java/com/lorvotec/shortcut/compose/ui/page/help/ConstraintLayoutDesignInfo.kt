/*
 * Exposes a Measurer as the design-info provider through a semantics receiver. The instance can be
 * passed as a semantics lambda.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * The measurer is held for the lifetime of this instance and is handed to every semantics block
 * this instance builds.
 */
class ConstraintLayoutDesignInfo(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.setDesignInfoProvider(measurer)
    }
}
