/*
 * Carries four optional location-related strings and parcels them in declaration order.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import lorrirex.ModelParcelCreator

@Keep
data class WeatherParams(
    val locationKey: String?,
    val country: String?,
    val offset: String?,
    val countryName: String?
):Parcelable {

    /**
     * writeString accepts null, so each field goes out without a presence flag; a reader must take
     * the four strings back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(locationKey)
        out.writeString(country)
        out.writeString(offset)
        out.writeString(countryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherParams> = ModelParcelCreator(9) as Parcelable.Creator<WeatherParams>
    }

}
