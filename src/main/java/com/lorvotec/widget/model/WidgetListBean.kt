/*
 * Carries a page of WidgetGroup results with paging flags and a categories string, and parcels
 * them in field order: isLoadMore, hasLoadMore, categories, then the list.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

data class WidgetListBean(var isLoadMore: Boolean = false, var hasLoadMore: Boolean = false, val categories: String?,
                          var list: MutableList<WidgetGroup>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetListBean> = ModelParcelCreator(14) as Parcelable.Creator<WidgetListBean>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isLoadMore) 1 else 0)
        parcel.writeInt(if (hasLoadMore) 1 else 0)
        parcel.writeString(categories)
        // A null list writes only 0; otherwise the code writes 1, the size, then each group in
        // order.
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
