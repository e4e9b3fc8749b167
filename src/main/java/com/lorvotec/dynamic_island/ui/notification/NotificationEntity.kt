package com.lorvotec.dynamic_island.ui.notification

import android.graphics.Bitmap

/**
 * Because equality depends on pkgName alone, a Set or distinct() keeps only the first entity per
 * package, whatever its name or icon.
 */
data class NotificationEntity(
    val iconBitmap: Bitmap?,
    val name: String,
    val pkgName: String
) {
    // Entities are identified by package name only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationEntity) return false
        if (pkgName != other.pkgName) return false
        return true
    }

    override fun hashCode(): Int {
        return pkgName.hashCode()
    }

    override fun toString(): String {
        return "NotificationEntity(name=$name, pkgName=$pkgName, iconBitmap=$iconBitmap)"
    }
}
