/*
 * Rebuilds app model objects from an Android Parcel. A single class serves many models: the
 * integer type chooses which of 26 model classes (0 to 25) is read, and any other value produces
 * an AdConfigData. createFromParcel reads fields strictly in sequence, so each branch's order of
 * reads is the layout for that model and must match how that model is written. Nested objects and
 * lists are read by passing the same parcel to the nested type's creator, which moves the shared
 * read position forward. newArray uses the same type numbering to allocate an array of the
 * matching class.
 */
package lorrirex

import android.os.Parcel
import android.os.Parcelable

import com.lorvotec.shortcut.app.icons.model.Icon
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.app.icons.model.IconList
import com.lorvotec.shortcut.app.themes.model.Designer
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.app.wallpaper.model.PreviewBean as WallpaperPreviewBean
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.model.WallpaperListBean
import com.lorvotec.shortcut.common.ad.config.model.AdConfigData
import com.lorvotec.shortcut.compose.ui.model.GuideWidget
import com.lorvotec.widget.model.Photo
import com.lorvotec.widget.model.PhotoFrame
import com.lorvotec.widget.model.Temperature
import com.lorvotec.widget.model.TemperatureData
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WeatherDay
import com.lorvotec.widget.model.WeatherHour
import com.lorvotec.widget.model.WeatherIcon
import com.lorvotec.widget.model.WeatherParams
import com.lorvotec.widget.model.WidgetGroup
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetListBean
import com.lorvotec.widget.model.WidgetsListBean

import kotlin.Pair
import kotlinx.parcelize.parcelableCreator

// Shared Parcelable creator; [type] selects which model is read from or allocated for the parcel.
class ModelParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each read takes bytes at the parcel's current position. A read added, removed or reordered
     * in one branch shifts every later field of that object, and of whatever follows it in the
     * same parcel. A null parcel fails at the first !! with a NullPointerException in every
     * branch.
     */
    override fun createFromParcel(parcel: Parcel?): Any {
        // Every branch returns directly, so nothing falls through, and type values outside 0 to 25
        // reach the else branch at the end.
        when (type) {
            // GuideWidget layout is two ints followed by two strings, read in constructor-argument
            // order.
            0 -> return GuideWidget(
                parcel!!.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            1 -> return Photo(parcel!!.readString())

            // The float sits fourth, between strings, so swapping it with a neighbouring
            // readString would misread both values.
            2 -> return PhotoFrame(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt()
            )

            // Each nullable TemperatureData has its own int flag in front of it. A flag of 0
            // yields null and nothing more is read for that slot; any other value hands the parcel
            // to TemperatureData's creator. Example: flags 0 then 1 give a null first value and a
            // filled second value.
            3 -> return Temperature(
                if (parcel!!.readInt() == 0) null else TemperatureData.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else TemperatureData.CREATOR.createFromParcel(
                    parcel
                )
            )

            4 -> return TemperatureData(
                parcel!!.readString(),
                parcel.readInt(),
                parcel.readInt()
            )

            // WeatherBean is a string, two optional lists, two strings and an optional
            // WeatherParams. All nested day and hour records are read inline before the later
            // strings are reached.
            5 -> return WeatherBean(
                parcel!!.readString(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    // A list is stored as a presence flag, then a size, then that many elements.
                    // For flag 1 and size 3, this allocates capacity 3 and reads three WeatherDay
                    // records back to back. Flag 0 gives null and skips the size. Size 0 yields an
                    // empty list, distinct from null. A negative size makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    ArrayList<WeatherDay>(size).apply {
                        repeat(size) { index ->
                            add(index, WeatherDay.CREATOR.createFromParcel(parcel2))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    // Uses the same flag, size and elements layout as the day list above, here for
                    // hourly entries.
                    ArrayList<WeatherHour>(size).apply {
                        repeat(size) { index ->
                            add(index, WeatherHour.CREATOR.createFromParcel(parcel2))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WeatherParams.CREATOR.createFromParcel(
                    parcel
                )
            )

            // The Temperature nested here carries its own two flagged TemperatureData blocks. One
            // day record can therefore span three levels of reads: day, temperature and
            // temperature data.
            6 -> return WeatherDay(
                if (parcel!!.readInt() == 0) null else WeatherIcon.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else WeatherIcon.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else Temperature.CREATOR.createFromParcel(
                    parcel
                )
            )

            // Reads a long first, then a string, an optional TemperatureData and a trailing int.
            7 -> return WeatherHour(
                parcel!!.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TemperatureData.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt()
            )

            8 -> return WeatherIcon(
                parcel!!.readString(),
                parcel.readInt()
            )

            9 -> return WeatherParams(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // WidgetGroup nests full WidgetInfo and Theme records, each read through that type's
            // own creator. A group's length in the parcel therefore depends on all of its
            // children.
            10 -> return WidgetGroup(
                parcel!!.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetInfo>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetInfo.CREATOR.createFromParcel(parcel2))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<Theme>(size).apply {
                        repeat(size) { index ->
                            add(index, Theme.CREATOR.createFromParcel(parcel2))
                        }
                    }
                },
                parcel.readString()
            )

            // WidgetHot wraps a list of WidgetGroup, and type 12 wraps a list of WidgetHot. This
            // gives a chain of nested list reads: bean, hot entries, groups, then widgets and
            // themes.
            11 -> return WidgetHot(
                parcel!!.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetGroup>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetGroup.CREATOR.createFromParcel(parcel2))
                        }
                    }
                }
            )

            12 -> return WidgetHotBean(
                if (parcel!!.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetHot>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetHot.CREATOR.createFromParcel(parcel2))
                        }
                    }
                }
            )

            // Booleans travel as ints, where any nonzero value means true. The cast after
            // readSerializable checks only the Pair class; its components are not checked here.
            13 -> return WidgetInfo(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Pair<ArrayList<String>, Int>?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PhotoFrame.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    // The map is stored as a flag, an entry count, then alternating int key and
                    // string value. A repeated key replaces the earlier entry, so the map can end
                    // up smaller than the count read.
                    HashMap<Int, String>(size).apply {
                        repeat(size) {
                            // Kotlin evaluates arguments left to right, so the key is read before
                            // its value. A null value fails the !! with a NullPointerException.
                            put(parcel2.readInt(), parcel2.readString()!!)
                        }
                    }
                },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )

            // Two leading ints become booleans, where nonzero means true. They are followed by a
            // string and the optional group list.
            14 -> return WidgetListBean(
                parcel!!.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetGroup>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetGroup.CREATOR.createFromParcel(parcel2))
                        }
                    }
                }
            )

            // Same layout as type 14, except that the list holds WidgetInfo rather than
            // WidgetGroup.
            15 -> return WidgetsListBean(
                parcel!!.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetInfo>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetInfo.CREATOR.createFromParcel(parcel2))
                        }
                    }
                }
            )

            16 -> return Icon(
                parcel!!.readString(),
                parcel.readString()
            )

            17 -> return IconBean(
                parcel!!.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<Icon>(size).apply {
                        // parcelableCreator is called for every element, so the creator for Icon
                        // is fetched through kotlinx.parcelize on each iteration rather than once
                        // per list.
                        repeat(size) { index ->
                            add(index, parcelableCreator<Icon>().createFromParcel(parcel2))
                        }
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )

            18 -> return IconList(
                parcel!!.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<IconBean>(size).apply {
                        repeat(size) { index ->
                            add(index, parcelableCreator<IconBean>().createFromParcel(parcel2))
                        }
                    }
                }
            )

            19 -> return Designer(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // No presence flag comes before this Theme, unlike the nested objects elsewhere. The
            // parcel must hold a complete Theme at this position, followed by one boolean int.
            20 -> return PreviewBean(
                Theme.CREATOR.createFromParcel(parcel!!),
                parcel.readInt() != 0
            )

            // Theme layout is: an int, an optional icon list, two strings, two string lists, an
            // int, an optional WidgetInfo list, an optional Designer, another string list and a
            // final string. createStringArrayList returns null for a list written as null, so
            // those lists need no separate flag.
            21 -> return Theme(
                parcel!!.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<Icon>(size).apply {
                        repeat(size) { index ->
                            add(index, parcelableCreator<Icon>().createFromParcel(parcel2))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<WidgetInfo>(size).apply {
                        repeat(size) { index ->
                            add(index, WidgetInfo.CREATOR.createFromParcel(parcel2))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else Designer.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.readString()
            )

            22 -> return ThemeBean(
                parcel!!.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<Theme>(size).apply {
                        repeat(size) { index ->
                            add(index, Theme.CREATOR.createFromParcel(parcel2))
                        }
                    }
                }
            )

            // Same layout as type 20: a Theme with no presence flag, then one boolean int.
            23 -> return WallpaperPreviewBean(
                Theme.CREATOR.createFromParcel(parcel!!),
                parcel.readInt() != 0
            )

            24 -> return Wallpaper(
                parcel!!.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            25 -> return WallpaperListBean(
                parcel!!.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.let { parcel2 ->
                    val size = parcel2.readInt()
                    ArrayList<Wallpaper>(size).apply {
                        repeat(size) { index ->
                            add(index, parcelableCreator<Wallpaper>().createFromParcel(parcel2))
                        }
                    }
                }
            )

            else -> {
                // Any type outside 0 to 25, negative values included, reads exactly one int and
                // discards it, then returns an AdConfigData built with no arguments. Dropping this
                // read would leave every later read in the parcel one int out of position.
                parcel!!.readInt()
                return AdConfigData()
            }
        }
    }

    /**
     * Allocates an array of nulls of the given length. Its runtime element class is the model that
     * createFromParcel builds for the same type, so callers can fill it with objects from this
     * creator. A negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // This numbering must stay in step with createFromParcel. Example: type 13 here makes an
        // Array<WidgetInfo?>, matching the WidgetInfo built by branch 13. An unknown type falls
        // back to AdConfigData in both methods.
        return when (type) {
            0 -> arrayOfNulls<GuideWidget>(size)
            1 -> arrayOfNulls<Photo>(size)
            2 -> arrayOfNulls<PhotoFrame>(size)
            3 -> arrayOfNulls<Temperature>(size)
            4 -> arrayOfNulls<TemperatureData>(size)
            5 -> arrayOfNulls<WeatherBean>(size)
            6 -> arrayOfNulls<WeatherDay>(size)
            7 -> arrayOfNulls<WeatherHour>(size)
            8 -> arrayOfNulls<WeatherIcon>(size)
            9 -> arrayOfNulls<WeatherParams>(size)
            10 -> arrayOfNulls<WidgetGroup>(size)
            11 -> arrayOfNulls<WidgetHot>(size)
            12 -> arrayOfNulls<WidgetHotBean>(size)
            13 -> arrayOfNulls<WidgetInfo>(size)
            14 -> arrayOfNulls<WidgetListBean>(size)
            15 -> arrayOfNulls<WidgetsListBean>(size)
            16 -> arrayOfNulls<Icon>(size)
            17 -> arrayOfNulls<IconBean>(size)
            18 -> arrayOfNulls<IconList>(size)
            19 -> arrayOfNulls<Designer>(size)
            20 -> arrayOfNulls<PreviewBean>(size)
            21 -> arrayOfNulls<Theme>(size)
            22 -> arrayOfNulls<ThemeBean>(size)
            // WallpaperPreviewBean is the wallpaper package's PreviewBean, imported under an alias
            // so it does not clash with the themes PreviewBean used for type 20.
            23 -> arrayOfNulls<WallpaperPreviewBean>(size)
            24 -> arrayOfNulls<Wallpaper>(size)
            25 -> arrayOfNulls<WallpaperListBean>(size)
            else -> arrayOfNulls<AdConfigData>(size)
        }
    }
}
