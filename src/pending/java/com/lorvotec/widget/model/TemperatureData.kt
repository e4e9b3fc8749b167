package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class TemperatureData(val Unit: String?, val UnitType: Int, val Value: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as string, int, int, in this order, which creator index 4 must read back the same
     * way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Unit)
        out.writeInt(UnitType)
        out.writeInt(Value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(4) as Parcelable.Creator<TemperatureData>
    }
}
