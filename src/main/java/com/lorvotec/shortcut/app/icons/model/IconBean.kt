/*
 * Parcelable icon pack record whose VIP flag also depends on a remote config value.
 */
package com.lorvotec.shortcut.app.icons.model

import android.os.Parcelable
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconBean(
    val downloadCount: Int,
    var icons: List<Icon>?,
    val id: Int,
    var name: String?,
    var preview: String?,
    val vip: Int,
    ): Parcelable {
    /**
     * True only when vip equals 1 and getString2 for country_vip_show returns "1".
     */
    fun isVip(): Boolean {
        return vip == 1 && "1" == RemoteConfigRepository.getString2("country_vip_show", "1")
    }
}
