package com.lorvotec.dynamic_island.viewmodel

/**
 * State of the management screen: one flag per island plugin.
 */
data class DynamicIslandUiState(
    val notificationEnabled: Boolean,
    val mediaEnabled: Boolean,
    val batteryEnabled: Boolean,
)
