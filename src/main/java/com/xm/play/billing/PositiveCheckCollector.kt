/*
 * Maps each incoming number to whether its Int value is above zero and forwards that Boolean
 * downstream. For example, 0.9 truncates to 0 and gives false.
 */
package com.xm.play.billing

import kotlinx.coroutines.flow.FlowCollector

class PositiveCheckCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        val isPositive = value.toInt() > 0
        return downstream.emit(isPositive)
    }

}
