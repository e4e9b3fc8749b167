/*
 * Rebuilds ServerTime objects from a Parcel through its Parcel constructor, and makes null-filled
 * arrays for them.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import model.ServerTime

class ServerTimeCreator : Parcelable.Creator<ServerTime> {
    override fun createFromParcel(parcel: Parcel): ServerTime? {
        return ServerTime(parcel)
    }

    override fun newArray(size: Int): Array<ServerTime?> {
        return arrayOfNulls(size)
    }
}
