/*
 * Parcelable wallpaper entry whose identity rests on id alone, with a VIP check that combines the
 * entry's own flag and a remote config switch.
 */
package com.lorvotec.shortcut.app.wallpaper.model

import android.os.Parcelable
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import kotlinx.parcelize.Parcelize

@Parcelize
class Wallpaper(
    val id: String,
    var name: String?,
    val vip: Int,
    var preview: String?,
    var wallpaperUrl: String?
) : Parcelable {
    /**
     * Equality compares only id, so entries that differ in name or URLs still match in sets and
     * list lookups; hashCode uses the same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other !is Wallpaper) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * True only when vip is 1 and the remote value for country_vip_show is the string 1; the call
     * passes 1 as the default.
     */
    fun isVip() = vip == 1 && "1" == RemoteConfigRepository.getString2(
        "country_vip_show", "1"
    )
}
