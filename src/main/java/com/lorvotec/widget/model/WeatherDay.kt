/*
 * Models one forecast day (optional day and night icons, a date and an optional temperature) and
 * flattens it into a Parcel in a fixed field order; the nested icon and temperature objects append
 * their own fields inline right after their flags.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import lorrirex.ModelParcelCreator

@Keep
data class WeatherDay(
    val day: WeatherIcon?,
    val epochDate: Long,
    val night: WeatherIcon?,
    val temperature: Temperature?
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            day.writeToParcel(out, flags)
        }
        // The date sits between the day and night blocks, so moving it changes the layout a reader
        // expects.
        out.writeLong(epochDate)
        if (night == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            night.writeToParcel(out, flags)
        }
        if (temperature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            temperature.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDay> = ModelParcelCreator(6) as Parcelable.Creator<WeatherDay>
    }

}
