/*
 * Models one row of a hot-widget feed: a category key, a viewType taken from the companion's
 * codes, an optional list of WidgetGroup items and an ad slot. getCategoryString turns the key
 * into a localized label. writeToParcel writes category, then viewType, then the list, and hands
 * each group to its own writeToParcel.
 */
package com.lorvotec.widget.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ads.slot.NativeAd2
import lorrirex.ModelParcelCreator
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetHot(var category: String? = null, var viewType: Int = TYPE_WIDGET_GROUP, var widgetArtGroupList: MutableList<WidgetGroup>? = null) :
    Parcelable {
    /**
     * Left out of writeToParcel, so it does not survive parcelling.
     */
    var nativeAd: NativeAd2? = null

    companion object {

        const val TYPE_AD = -100
        const val TYPE_WIDGET_GROUP = 100
        const val TYPE_DYNAMIC_ISLAND = -200
        const val TYPE_FEED_AD = -300
        
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetHot> = ModelParcelCreator(11) as Parcelable.Creator<WidgetHot>
    }

    fun getCategoryString(context: Context): String {
        // Keys match exactly and case-sensitively, so "themes" or a null category falls to else
        // and returns an empty string.
        return when (category) {
            "clock" -> context.getString(R.string.clock)
            "digital_clock" -> context.getString(R.string.digital_clock)
            "weather" -> context.getString(R.string.weather)
            "calendar" -> context.getString(R.string.calendar)
            "equipment_panel" -> context.getString(R.string.equipment_panel)
            "shortcut" -> context.getString(R.string.app_launcher)
            "music" -> context.getString(R.string.music_payer)
            "Themes" -> context.getString(R.string.themes)
            "battery" -> context.getString(R.string.battery)
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeInt(viewType)
        // A 0/1 flag comes before the list so that null (writes only 0) and empty (writes 1, then
        // size 0) stay distinct.
        if (widgetArtGroupList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(widgetArtGroupList!!.size)
            for (element in widgetArtGroupList!!) {
                element.writeToParcel(out, flags)
            }
        }
    }
}
