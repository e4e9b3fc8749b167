package com.lorvotec.dynamic_island.viewmodel

/**
 * Which of the three permissions the island needs are granted.
 */
data class PermissionUiState(
    val floatingWindowEnable: Boolean,
    val notificationEnable: Boolean,
    val accessibilityEnable: Boolean,
)
