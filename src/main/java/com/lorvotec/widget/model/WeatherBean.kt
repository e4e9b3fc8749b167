/*
 * Parcelable weather result holding a country name, optional daily and hourly lists, coordinates
 * kept as strings and optional params. Each nullable list or object is written behind an int
 * presence flag, and the reader must follow the same sequence.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class WeatherBean(
    val countryName: String?,
    val day: List<WeatherDay>?,
    val hour: List<WeatherHour>?,
    var lat: String,
    var lon: String,
    val params: WeatherParams?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryName)
        // A list writes its flag, its size and then each element inline. For example, three days
        // write 1, 3, then three WeatherDay records, while a null list writes only 0.
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(day.size)
            for (weatherDay in day) {
                weatherDay.writeToParcel(out, flags)
            }
        }
        if (hour == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hour.size)
            for (weatherHour in hour) {
                weatherHour.writeToParcel(out, flags)
            }
        }
        // lat and lon are non-null var fields, so they are written directly with no presence flag.
        out.writeString(lat)
        out.writeString(lon)
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            params.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ModelParcelCreator(5) as Parcelable.Creator<WeatherBean>
    }
}
