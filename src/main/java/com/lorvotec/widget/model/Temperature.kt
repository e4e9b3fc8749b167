/*
 * Gson-mapped pair of optional maximum and minimum readings, keyed "Maximum" and "Minimum". When
 * parcelled, each reading is written inline after an int presence flag.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lorrirex.ModelParcelCreator

data class Temperature(@SerializedName("Maximum") val maximum: TemperatureData?, @SerializedName("Minimum") val minimum: TemperatureData?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is 0 for null with nothing after it. For a reading it is 1, followed by unit,
        // unitType and value. For example, a null maximum and a present minimum write 0, 1, then
        // the minimum's three fields.
        if (maximum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            maximum.writeToParcel(out, flags)
        }
        if (minimum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            minimum.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(3) as Parcelable.Creator<Temperature>
    }
}
