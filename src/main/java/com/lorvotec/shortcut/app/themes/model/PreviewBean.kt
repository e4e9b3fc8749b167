/*
 * Parcelable wrapper that pairs a Theme with a cache flag.
 */
package com.lorvotec.shortcut.app.themes.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class PreviewBean(
    var theme: Theme,
    var cache: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The theme is written inline with no null marker, then cache is written as 1 or 0.
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(if (cache) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewBean> = ModelParcelCreator(20) as Parcelable.Creator<PreviewBean>
    }
}
