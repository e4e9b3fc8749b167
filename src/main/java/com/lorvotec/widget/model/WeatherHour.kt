/*
 * Models one forecast hour and writes it to a Parcel in this order: date, phrase, flagged
 * temperature, then icon code.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class WeatherHour(
    val epochDateTime: Long,
    val iconPhrase: String?,
    val temperature: TemperatureData?,
    val weatherIcon: Int
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(epochDateTime)
        // writeString accepts null, so the phrase needs no presence flag.
        out.writeString(iconPhrase)
        // Presence flag before the nullable temperature
        if (temperature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            temperature.writeToParcel(out, flags)
        }
        // The icon code is a plain Int, always written last.
        out.writeInt(weatherIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherHour> = ModelParcelCreator(7) as Parcelable.Creator<WeatherHour>
    }
}
