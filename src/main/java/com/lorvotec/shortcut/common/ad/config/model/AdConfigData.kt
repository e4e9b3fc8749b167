/*
 * Parcelable holder for an ad slot list and a timeused string; both can only be set from inside
 * the class. Its parcel form is just the int 1, and unparceling goes through
 * ModelParcelCreator(26).
 */
package com.lorvotec.shortcut.common.ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.synovik.mediation.model.Slot
import lorrirex.ModelParcelCreator

class AdConfigData() : Parcelable {

    var adSlotList: List<Slot>? = null
        private set

    var timeused: String? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<AdConfigData> = ModelParcelCreator(26) as Parcelable.Creator<AdConfigData>
    }
}
