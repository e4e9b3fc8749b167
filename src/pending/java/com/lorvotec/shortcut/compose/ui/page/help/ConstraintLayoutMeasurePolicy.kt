/*
 * Measures and places the constraint layout's children by giving a fixed constraint set and
 * optimization level to a Measurer. It reads contentTracker, which the content classes write, so
 * content updates can invalidate measurement.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {

    /**
     * Runs performMeasure with the incoming constraints and layout direction to get the layout's
     * size. It then reports that size and places children with performLayout.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read the tracker so that content changes trigger a new measure pass
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        return layout(layoutSize.width, layoutSize.height) {
            // performLayout runs in the placement block after performMeasure has solved positions
            // for the same measurables list, so both steps must see the same list.
            with(measurer) { performLayout(measurables) }
        }
    }
}
