/*
 * Describes one group in a widget list, with optional widget and theme lists and a category, and
 * derives a view type from its groupType string. writeToParcel serializes only the constructor
 * fields, and viewType is recomputed on each access.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ads.slot.NativeAd2
import com.lorvotec.shortcut.app.themes.model.Theme
import lorrirex.ModelParcelCreator

@Keep
data class WidgetGroup(
    var id: Int,
    var groupType: String?,
    var widgetList: MutableList<WidgetInfo>? = null,
    var themeList: MutableList<Theme>? = null,
    var category: String? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not written to the Parcel and is not part of
     * equals, hashCode or copy.
     */
    var nativeAd: NativeAd2? = null

    companion object {

        const val GROUP_TYPE_DYNAMIC_ISLAND = -200

        const val GROUP_TYPE_FEED_AD = -300

        const val GROUP_TYPE_AD = -100

        const val GROUP_TITLE = 100

        const val GROUP_TYPE_1 = 1

        const val GROUP_TYPE_2 = 2

        const val GROUP_TYPE_3 = 3

        const val GROUP_TYPE_4 = 4

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetGroup> = ModelParcelCreator(10) as Parcelable.Creator<WidgetGroup>

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(groupType)
        // A null list is written as 0; otherwise 1, the size and the items
        if (widgetList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The size goes before the items so a reader knows how many to read.
            out.writeInt(widgetList!!.size)
            widgetList!!.forEach { item ->
                item.writeToParcel(out, flags)
            }
        }
        if (themeList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(themeList!!.size)
            themeList!!.forEach { item ->
                item.writeToParcel(out, flags)
            }
        }
        // The category is written last, after both list blocks.
        out.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches groupType against the string form of the constants; null, "1" or any unlisted value
     * such as "5" yields GROUP_TYPE_1.
     */
    val viewType: Int
        get() = when (groupType) {
            "2" -> GROUP_TYPE_2.toInt()
            "3" -> GROUP_TYPE_3.toInt()
            "4" -> GROUP_TYPE_4.toInt()
            "100" -> GROUP_TITLE
            "-100" -> GROUP_TYPE_AD
            "-200" -> GROUP_TYPE_DYNAMIC_ISLAND
            "-300" -> GROUP_TYPE_FEED_AD
            else -> GROUP_TYPE_1.toInt()
        }
}
