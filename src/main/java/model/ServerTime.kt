/*
 * Holds a server time reply and lets it pass between Android components as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them. The CREATOR
 * companion lets the framework rebuild instances from a parcel.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class ServerTime() : Parcelable {
    /**
     * String fields start empty, but they become null when read from a parcel that held null.
     */
    var abbreviation: String? = ""
    var client_ip: String? = ""
    var datetime: String? = ""
    var day_of_week: Int = 0
    var day_of_year: Int = 0
    var dst: Boolean = false
    var dst_offset: Int = 0
    var raw_offset: Int = 0
    var timezone: String? = ""
    var unixtime: Long = 0
    var utc_datetime: String? = ""
    var utc_offset: String? = ""
    var week_number: Int = 0

    constructor(parcel: Parcel) : this() {
        abbreviation = parcel.readString()
        client_ip = parcel.readString()
        datetime = parcel.readString()
        day_of_week = parcel.readInt()
        day_of_year = parcel.readInt()
        // The boolean travels as one byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        dst = parcel.readByte() != 0.toByte()
        dst_offset = parcel.readInt()
        raw_offset = parcel.readInt()
        timezone = parcel.readString()
        unixtime = parcel.readLong()
        utc_datetime = parcel.readString()
        utc_offset = parcel.readString()
        week_number = parcel.readInt()
    }

    override fun toString(): String {
        return "ServerTime(abbreviation=$abbreviation, client_ip=$client_ip, datetime=$datetime, " +
            "day_of_week=$day_of_week, day_of_year=$day_of_year, dst=$dst, dst_offset=$dst_offset, " +
            "raw_offset=$raw_offset, timezone=$timezone, unixtime=$unixtime, utc_datetime=$utc_datetime, " +
            "utc_offset=$utc_offset, week_number=$week_number)"
    }

    companion object CREATOR : Parcelable.Creator<ServerTime> {
        override fun createFromParcel(parcel: Parcel): ServerTime {
            return ServerTime(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ServerTime?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A new field must be written here and read at the same position in the parcel constructor;
     * any mismatch shifts every read that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbreviation)
        parcel.writeString(client_ip)
        parcel.writeString(datetime)
        parcel.writeInt(day_of_week)
        parcel.writeInt(day_of_year)
        parcel.writeByte(if (dst) 1 else 0)
        parcel.writeInt(dst_offset)
        parcel.writeInt(raw_offset)
        parcel.writeString(timezone)
        parcel.writeLong(unixtime)
        parcel.writeString(utc_datetime)
        parcel.writeString(utc_offset)
        parcel.writeInt(week_number)
    }

    override fun describeContents(): Int {
        return 0
    }
}
