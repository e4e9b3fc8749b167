/*
 * Holds a weather icon code and its phrase, filled by Gson from the JSON keys IconPhrase and
 * WeatherIcon, and parcels both fields.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import lorrirex.ModelParcelCreator

@Keep
data class WeatherIcon(
    @SerializedName("IconPhrase") val iconPhrase: String,
    @SerializedName("WeatherIcon") val weatherIcon: Int
) : Parcelable {

    /**
     * Both fields are non-null, so there are no flags; WeatherDay writes this output right after
     * its own flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconPhrase)
        out.writeInt(weatherIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherIcon> = ModelParcelCreator(8) as Parcelable.Creator<WeatherIcon>
    }

}
