/*
 * Holds the same paging payload as WidgetListBean but with a read-only List of WidgetInfo items;
 * writeToParcel writes isLoadMore and hasLoadMore as 1/0 ints, then categories, then the list.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

/**
 * list is a read-only List, so callers replace it rather than add to it in place.
 */
data class WidgetsListBean(var isLoadMore: Boolean = false, var hasLoadMore: Boolean = false, val categories: String?,
                           var list: List<WidgetInfo>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetsListBean> = ModelParcelCreator(15) as Parcelable.Creator<WidgetsListBean>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLoadMore) 1 else 0)
        parcel.writeInt(if (hasLoadMore) 1 else 0)
        parcel.writeString(categories)
        // Null writes a single 0; an empty list writes 1, then size 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (his in list!!) {
                his.writeToParcel(parcel, flags)
            }
        }
    }
}
