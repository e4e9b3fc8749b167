/*
 * Parcelable theme model carrying icons, wallpapers, previews, widgets and designer data, with a
 * VIP check that also depends on remote config. Parcel writes follow field order, and optional
 * nested objects are preceded by presence flags.
 */
package com.lorvotec.shortcut.app.themes.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvotec.shortcut.app.icons.model.Icon
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.widget.model.WidgetInfo
import lorrirex.ModelParcelCreator

class Theme(
    val downloadCount: Int,
    var icons: List<Icon>?,
    val id: String,
    var name: String?,
    var wallpaper: List<String>?,
    var preview: List<String>?,
    val vip: Int,
    var widgets: List<WidgetInfo>?,
    var designer: Designer?,
    var thumbUrl: List<String>?,
    var superPre: String?
) : Parcelable {

    /**
     * True only when vip is 1 and the remote config value for country_vip_show equals "1", so a
     * vip of 1 alone is not enough.
     */
    fun isVip(): Boolean {
        return 1 == vip &&
                "1" == RemoteConfigRepository.getString2(
                    "country_vip_show",
                    "1"
                )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(downloadCount)

        // A null list is written as a single 0. Otherwise the writes are 1, the count, then each
        // icon, so two icons give 1, 2, icon, icon. Widgets use the same layout.
        if (icons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icons!!.size)
            for (icon in icons!!) {
                icon.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(id)
        parcel.writeString(name)
        // writeStringList records null lists itself, so these lists need no flag.
        parcel.writeStringList(wallpaper)
        parcel.writeStringList(preview)
        parcel.writeInt(vip)

        if (widgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgets!!.size)
            for (widget in widgets!!) {
                widget.writeToParcel(parcel, flags)
            }
        }

        // The designer gets a presence flag but no count.
        if (designer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            designer!!.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(thumbUrl)
        parcel.writeString(superPre)
    }

    override fun describeContents() = 0

    companion object {
        const val THEME_UNLOCK = "theme_unlock"

        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = ModelParcelCreator(21) as Parcelable.Creator<Theme>
    }
}
