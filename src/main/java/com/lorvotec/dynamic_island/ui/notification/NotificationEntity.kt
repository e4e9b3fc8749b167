package com.lorvotec.dynamic_island.ui.notification

import android.graphics.Bitmap

/**
 * Because equality depends on packageName alone, a Set or distinct() keeps only the first entity per
 * package, whatever its name or icon.
 */
data class NotificationEntity(
    val iconBitmap: Bitmap?,
    val appName: String,
    val packageName: String
) {
    // Entities are identified by package name only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationEntity) return false
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun toString(): String {
        return "NotificationEntity(appName=$appName, packageName=$packageName, iconBitmap=$iconBitmap)"
    }
}
