package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import lorrirex.ModelParcelCreator

@Keep
data class WeatherIcon(
    val IconPhrase: String,
    val WeatherIcon: Int
) : Parcelable {

    /**
     * Both fields are non-null, so they are written without presence flags, IconPhrase first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(IconPhrase)
        out.writeInt(WeatherIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherIcon> = ModelParcelCreator(8) as Parcelable.Creator<WeatherIcon>
    }

}
