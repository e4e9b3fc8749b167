/*
 * Gson-mapped unit, unit type and value of one temperature reading. Temperature writes these three
 * fields inline in its own parcel, so changing their order also changes Temperature's layout.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lorrirex.ModelParcelCreator

data class TemperatureData(@SerializedName("Unit") val unit: String?, @SerializedName("UnitType") val unitType: Int, @SerializedName("Value") val value: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeInt(unitType)
        out.writeInt(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(4) as Parcelable.Creator<TemperatureData>
    }
}
