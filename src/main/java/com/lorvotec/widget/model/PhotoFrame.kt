/*
 * Mutable Parcelable data class for a photo frame: three image strings, a scale defaulting to 1, a
 * name and a position. Every field has a default.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class PhotoFrame(var imgS: String? = null, var imgM: String? = null, var imgL: String? = null, var scale: Float = 1f, var name: String? = null, var pos: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order, and the reader from ModelParcelCreator(2) must match that
     * order, so any added or reordered field has to change both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imgS)
        out.writeString(imgM)
        out.writeString(imgL)
        out.writeFloat(scale)
        out.writeString(name)
        out.writeInt(pos)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(2) as Parcelable.Creator<PhotoFrame>
    }
}
