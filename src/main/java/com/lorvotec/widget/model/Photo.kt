/*
 * Parcelable holder for one image string, which is the only value written. CREATOR comes from
 * ModelParcelCreator, which must read back that same single string.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

class Photo(val img: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(img)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(1) as Parcelable.Creator<Photo>
    }
}
