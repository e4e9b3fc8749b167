/*
 * Parcelable holder for a theme's designer name, download and license strings.
 */
package com.lorvotec.shortcut.app.themes.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

class Designer(
    var designerName: String? = null,
    var designerDownload: String? = null,
    var license: String? = null
) : Parcelable {

    /**
     * Writes the three strings in declaration order, and the reading side must consume them in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(designerName)
        dest.writeString(designerDownload)
        dest.writeString(license)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Designer> = ModelParcelCreator(19) as Parcelable.Creator<Designer>
    }
}
