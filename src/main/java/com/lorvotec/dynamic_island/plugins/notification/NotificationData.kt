package com.lorvotec.dynamic_island.plugins.notification

import android.graphics.drawable.Drawable
import android.os.Bundle

/**
 * The notification the island shows; extras keep what NotificationReceiverService sent, with the
 * package name under "package_name".
 */
data class NotificationData(
    val title: String,
    val description: String,
    val id: Int,
    val icon: Drawable,
    val extras: Bundle?,
)
