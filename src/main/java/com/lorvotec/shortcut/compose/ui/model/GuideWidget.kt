/*
 * Describes one guide screen item by a kind code, an optional resource id and two optional
 * strings, and can be written to and rebuilt from a Parcel.
 */
package com.lorvotec.shortcut.compose.ui.model

import android.os.Parcel
import android.os.Parcelable

data class GuideWidget(
    val type: Int,
    val resId: Int = -1,
    var position: String? = null,
    var formatArgs: String? = null
) : Parcelable {
    companion object {

        /**
         * Kind codes for type: title, description, image and button.
         */
        const val TYPE_TITLE = 0
        const val TYPE_DES = 1
        const val TYPE_IMG = 2
        const val TYPE_BTN = 3
        @JvmField
        val CREATOR: Parcelable.Creator<GuideWidget> = object : Parcelable.Creator<GuideWidget> {
            override fun createFromParcel(parcel: Parcel): GuideWidget {
                // Reads fields in exactly the order writeToParcel writes them; changing either
                // order corrupts restored items.
                return GuideWidget(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<GuideWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(resId)
        parcel.writeString(position)
        parcel.writeString(formatArgs)
    }
}
