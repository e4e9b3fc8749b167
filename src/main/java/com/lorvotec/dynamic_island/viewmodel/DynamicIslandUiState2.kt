package com.lorvotec.dynamic_island.viewmodel

/**
 * State of the settings screen: the service switch, the one-time switch guide, the battery
 * exemption and the three layout factors (0..1).
 */
data class DynamicIslandUiState2(
    val switchOn: Boolean,
    val showSwitchGuide: Boolean,
    val enhanceStability: Boolean,
    val xValue: Float,
    val yValue: Float,
    val sizeValue: Float,
)
