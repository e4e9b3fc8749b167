/*
 * Wraps an optional list of WidgetHot rows for parcelling; writeToParcel writes a 0/1 presence
 * flag, then the size and each row in list order through WidgetHot.writeToParcel.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

class WidgetHotBean(var list: MutableList<WidgetHot>? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetHotBean> = ModelParcelCreator(12) as Parcelable.Creator<WidgetHotBean>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only the 0 flag, with no size after it.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.list!!.size)
            for (his in this.list!!) {
                his.writeToParcel(out, flags)
            }
        }
    }
}
