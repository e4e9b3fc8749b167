/*
 * Holds the settings of one widget, from its template fields to its current appearance, and writes
 * them into an Android Parcel field by field. getViewType turns the category string and the
 * widgetLayout number into an integer view type taken from the companion constants. When that pair
 * is unknown, getViewType rewrites the object into a random clock layout, so callers may see
 * category and widgetLayout change. The is* helpers test category, and isWeather also calls
 * getViewType, so it can trigger that rewrite. Equality and hashing rest on id alone.
 */
package com.lorvotec.widget.model

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import kotlin.random.Random
import lorrirex.ModelParcelCreator
import kotlin.random.nextInt

/**
 * Every constructor parameter is a var, so instances are changed in place. copy and toString still
 * come from the data class, while equals and hashCode below are hand-written.
 */
data class WidgetInfo(
    var id: String? = null,
    var img: String? = null,
    var category: String? = null,
    var textColor: String? = null,
    var font: String? = null,
    var widgetLayout: Int = 0,

    /**1: need vip 0: free*/
    var vip: Int = 0,

    var dailyQuote: String? = null,

    var name: String? = null,

    var photos: Pair<ArrayList<String>, Int>? = Pair(arrayListOf(), 0),

    var photoRandom: Boolean = false,

    var photoPreview: String? = null,

    /** ----------------------current setting------------------------ */
    var widgetId: Int = 0,

    var imgS: String? = null,

    var imgM: String? = null,

    var imgL: String? = null,

    var photoFrame: PhotoFrame? = null,

    /**widget daily quote */
    var textGravity: Int = Gravity.START or Gravity.TOP,

    /**widget daily quote text*/
    var text: String? = null,

    var textSize: Float = 20f,

    var timeUnit: Int = 12,

    /** widget equipment panel*/
    var bgS: String? = null,

    var bgM: String? = null,

    var bgL: String? = null,

    var bgSec: String? = null,

    var bgSecS: String? = null,

    var bgSecM: String? = null,

    var bgSecL: String? = null,

    var layoutSec: Int = 1,

    var shortcutMap: HashMap<Int, String>? = null,

    var bgColor: String? = null,

    var backgroundL: ArrayList<String>? = null,

    var backgroundM: ArrayList<String>? = null,

    var backgroundS: ArrayList<String>? = null,

    var progressL: ArrayList<String>? = null,

    var progressM: ArrayList<String>? = null,

    var progressS: ArrayList<String>? = null,

    var isRotate: String? = null,

    var status: ArrayList<String>? = null,

    var ring: ArrayList<String>? = null,

    ) : Parcelable {
    /**
     * Two instances are equal when their ids match, even if every other field differs, and two
     * instances whose id is null are equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other !is WidgetInfo) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses Kotlin's nullable hashCode, which yields 0 for a null id, so it stays consistent
        // with equals.
        return id.hashCode()
    }

    /** Rotation is on when the flag is "1" or not set. */
    fun shouldRotate(): Boolean {
        return "1" == isRotate || isRotate == null || isRotate?.isEmpty() == true
    }

    /**
     * Writes values in a fixed order with no names, so the reading side must take them back in
     * exactly this sequence. Inserting, removing or reordering a write shifts every later value.
     * Nullable values that are neither strings nor string lists get a leading int flag: 1 when
     * present, 0 when absent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(img)
            writeString(category)
            writeString(textColor)
            writeString(font)
            writeInt(widgetLayout)
            writeInt(vip)
            writeString(dailyQuote)
            writeString(name)
            // photos goes through Java serialization. kotlin.Pair and ArrayList are Serializable,
            // so the Pair travels as one object together with its list and Int.
            writeSerializable(photos)
            // The Boolean is stored as an int: 1 for true, 0 for false.
            writeInt(if (photoRandom) 1 else 0)
            writeString(photoPreview)
            writeInt(widgetId)
            writeString(imgS)
            writeString(imgM)
            writeString(imgL)
            // Writes flag 1 followed by the frame's own fields, or just 0, so the reader must
            // check the flag before reading a frame.
            if (photoFrame != null) {
                writeInt(1)
                photoFrame!!.writeToParcel(this, flags)
            } else writeInt(0)
            writeInt(textGravity)
            writeString(text)
            writeFloat(textSize)
            writeInt(timeUnit)
            writeString(bgS)
            writeString(bgM)
            writeString(bgL)
            writeString(bgSec)
            writeString(bgSecS)
            writeString(bgSecM)
            writeString(bgSecL)
            writeInt(layoutSec)
            // The map is written as a flag, then the entry count, then a key and value for each
            // entry. For example, {0:"a", 2:"b"} writes 1, 2, 0, "a", 2, "b", and a null map
            // writes only 0. Inside this block, this is the map, but writeInt and writeString
            // still resolve to the Parcel from the outer with.
            with(shortcutMap) {
                if (this != null) {
                    writeInt(1)
                    writeInt(this.size)
                    this.forEach { (key, value) ->
                        writeInt(key)
                        writeString(value)
                    }
                } else writeInt(0)
            }
            writeString(bgColor)
            // writeStringList records a null list differently from an empty one, so these lists
            // need no separate presence flag.
            writeStringList(backgroundL)
            writeStringList(backgroundM)
            writeStringList(backgroundS)
            writeStringList(progressL)
            writeStringList(progressM)
            writeStringList(progressS)
            writeString(isRotate)
            writeStringList(status)
            writeStringList(ring)
        }
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because it is declared in the class body, it is left out of the generated copy, toString and
     * componentN functions and is not written to the parcel. It starts at 1 on every newly
     * constructed instance.
     */
    var shortcutCurrentPos: Int = 1

    /** Unknown categories or layouts fall back to a random clock layout. */
    fun getViewType(fromLibrary: Boolean = false, page: String? = null, widgetSize: WidgetSize? = null): Int {
        // Matches on the exact category string. Each branch maps widgetLayout to a constant in
        // that category's numeric block.
        when (category) {
            WidgetInfoCategory.CLOCK -> {
                when (widgetLayout) {
                    1 -> return CLOCK_TYPE_1
                    2 -> return CLOCK_TYPE_2
                    3 -> return CLOCK_TYPE_3
                    4 -> return CLOCK_TYPE_4
                    5 -> return CLOCK_TYPE_5
                    6 -> return CLOCK_TYPE_6
                    7 -> return CLOCK_TYPE_7
                    else -> {
                        // Fallback: rewrites this object into a clock with a layout drawn from 1
                        // to 6 inclusive and returns that layout, which equals one of CLOCK_TYPE_1
                        // to CLOCK_TYPE_6; CLOCK_TYPE_7 is never chosen here. For example, clock
                        // layout 9 might become layout 4 and return 4, and the next call then
                        // returns 4 through the normal clock branch.
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.DIGITAL_CLOCK -> {
                when (widgetLayout) {
                    1 -> return DIGITALCLOCK_TYPE_1
                    2 -> return DIGITALCLOCK_TYPE_2
                    3 -> return DIGITALCLOCK_TYPE_3
                    4 -> return DIGITALCLOCK_TYPE_4
                    5 -> return DIGITALCLOCK_TYPE_5
                    6 -> return DIGITALCLOCK_TYPE_6
                    7 -> return DIGITALCLOCK_TYPE_7
                    8 -> return DIGITALCLOCK_TYPE_8
                    9 -> return DIGITALCLOCK_TYPE_9
                    else -> {
                        // Same rewrite as the clock fallback, so an unknown digital layout ends up
                        // in the clock category, not digital_clock.
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.DAILY_QUOTE -> {
                when (widgetLayout) {
                    1 -> return DAILY_QUOTE_TYPE_1
                    2 -> return DAILY_QUOTE_TYPE_2
                    3 -> return DAILY_QUOTE_TYPE_3
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.CALENDAR -> {
                when (widgetLayout) {
                    1 -> return CALENDAR_TYPE_1
                    2 -> return CALENDAR_TYPE_2
                    3 -> return CALENDAR_TYPE_3
                    4 -> return CALENDAR_TYPE_4
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.PHOTO -> {
                // Every photo widget maps to PHOTO_TYPE_1, whatever its widgetLayout.
                return PHOTO_TYPE_1
            }

            WidgetInfoCategory.WEATHER -> {
                when (widgetLayout) {
                    1 -> return WEATHER_TYPE_1
                    2 -> return WEATHER_TYPE_2
                    3 -> return WEATHER_TYPE_3
                    4 -> return WEATHER_TYPE_4
                    5 -> return WEATHER_TYPE_5
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.EQUIPMENT_PANEL -> {
                when (widgetLayout) {
                    1 -> return EQUIPMENT_PANEL_TYPE_1
                    2 -> return EQUIPMENT_PANEL_TYPE_2
                    3 -> return EQUIPMENT_PANEL_TYPE_3
                    4 -> return EQUIPMENT_PANEL_TYPE_4
                    5 -> return EQUIPMENT_PANEL_TYPE_5
                    6 -> return EQUIPMENT_PANEL_TYPE_6
                    7 -> return EQUIPMENT_PANEL_TYPE_7
                    8 -> return EQUIPMENT_PANEL_TYPE_8
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.MUSIC -> {
                when (widgetLayout) {
                    1 -> return MUSIC_TYPE_1
                    2 -> return MUSIC_TYPE_2
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.SHORTCUT -> {
                // The size-specific shortcut types apply only when all three conditions hold;
                // otherwise control falls through to the generic SHORTCUT_TYPE_1 below. With
                // widgetLayout 1, page "add_success" and MEDIUM, the result is 502, while the same
                // call with fromLibrary false returns 500.
                if (fromLibrary && (page == "widget_library" || page == "add_success") && widgetSize != null) {
                    when (widgetLayout) {
                        1 -> {
                            return when (widgetSize) {
                                WidgetSize.SMALL -> SHORTCUT_TYPE_1_S
                                WidgetSize.MEDIUM -> SHORTCUT_TYPE_1_M
                                WidgetSize.LARGE -> SHORTCUT_TYPE_1_L
                            }
                        }
                        else -> {
                            category = WidgetInfoCategory.CLOCK
                            widgetLayout = Random.Default.nextInt(1..6)
                            return widgetLayout
                        }
                    }
                }
                when (widgetLayout) {
                    1 -> return SHORTCUT_TYPE_1
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            WidgetInfoCategory.BATTERY -> {
                when (widgetLayout) {
                    // Only battery layouts 1 and 4 are mapped; layouts 2 and 3 take the clock
                    // fallback.
                    1 -> return BATTERY_TYPE_1
                    4 -> return BATTERY_TYPE_4
                    else -> {
                        category = WidgetInfoCategory.CLOCK
                        widgetLayout = Random.Default.nextInt(1..6)
                        return widgetLayout
                    }
                }
            }

            else -> {
                // A null category also lands here, since it matches no constant.
                category = WidgetInfoCategory.CLOCK
                widgetLayout = Random.Default.nextInt(1..6)
                return widgetLayout
            }
        }
    }

    fun isPhoto(): Boolean {
        return category == WidgetInfoCategory.PHOTO
    }

    fun isMusic(): Boolean {
        return category == WidgetInfoCategory.MUSIC
    }

    fun isShortcut(): Boolean {
        return category == WidgetInfoCategory.SHORTCUT
    }

    /**
     * An equipment panel with view type 8 at large size counts as weather. Because &&
     * short-circuits, getViewType runs only after the first two checks pass. For an equipment
     * panel whose layout is outside 1 to 8, that call rewrites the object into a clock and the
     * result is false.
     */
    fun isWeather(widgetSize: WidgetSize): Boolean {
        return category == WidgetInfoCategory.WEATHER ||
                (category == WidgetInfoCategory.EQUIPMENT_PANEL && widgetSize == WidgetSize.LARGE && getViewType(false) == EQUIPMENT_PANEL_TYPE_8)
    }

    fun isVip(): Boolean {
        // True only when vip is 1 and the remote lookup for country_vip_show returns "1"; with vip
        // 0 the lookup is skipped.
        return vip == 1 && "1" == RemoteConfigRepository.getString2("country_vip_show", "1")
    }

    /**
     * The view-type constants sit in separate numeric blocks per category, so values from
     * different categories never collide: clock 1 to 7, digital clock 50 to 58, calendar 100 to
     * 103, daily quote 150 to 152, equipment panel 200 to 207, photo 301, weather 350 to 354,
     * music 450 to 451, shortcut 500 to 503, and battery 550 and 553.
     */
    companion object {
        /**CLOCK**/
        const val CLOCK_TYPE_1 = 1
        const val CLOCK_TYPE_2 = 2
        const val CLOCK_TYPE_3 = 3
        const val CLOCK_TYPE_4 = 4
        const val CLOCK_TYPE_5 = 5
        const val CLOCK_TYPE_6 = 6

        const val CLOCK_TYPE_7 = 7

        /**DIGITAL CLOCK**/
        const val DIGITALCLOCK_TYPE_1 = 50
        const val DIGITALCLOCK_TYPE_2 = 51
        const val DIGITALCLOCK_TYPE_3 = 52
        const val DIGITALCLOCK_TYPE_4 = 53
        const val DIGITALCLOCK_TYPE_5 = 54
        const val DIGITALCLOCK_TYPE_6 = 55
        const val DIGITALCLOCK_TYPE_7 = 56
        const val DIGITALCLOCK_TYPE_8 = 57
        const val DIGITALCLOCK_TYPE_9 = 58


        /**DAILY QUOTE**/
        const val DAILY_QUOTE_TYPE_1 = 150
        const val DAILY_QUOTE_TYPE_2 = 151
        const val DAILY_QUOTE_TYPE_3 = 152


        /**CALENDAR**/
        const val CALENDAR_TYPE_1 = 100
        const val CALENDAR_TYPE_2 = 101
        const val CALENDAR_TYPE_3 = 102
        const val CALENDAR_TYPE_4 = 103


        /**PHOTO**/
        const val PHOTO_TYPE_1 = 301


        /**WEATHER**/
        const val WEATHER_TYPE_1 = 350
        const val WEATHER_TYPE_2 = 351
        const val WEATHER_TYPE_3 = 352
        const val WEATHER_TYPE_4 = 353
        const val WEATHER_TYPE_5 = 354


        /**EQUIPMENT PANEL**/
        const val EQUIPMENT_PANEL_TYPE_1 = 200
        const val EQUIPMENT_PANEL_TYPE_2 = 201
        const val EQUIPMENT_PANEL_TYPE_3 = 202
        const val EQUIPMENT_PANEL_TYPE_4 = 203
        const val EQUIPMENT_PANEL_TYPE_5 = 204
        const val EQUIPMENT_PANEL_TYPE_6 = 205
        const val EQUIPMENT_PANEL_TYPE_7 = 206
        const val EQUIPMENT_PANEL_TYPE_8 = 207


        /**MUSIC**/
        const val MUSIC_TYPE_1 = 450
        const val MUSIC_TYPE_2 = 451


        /**SHORTCUT*/
        const val SHORTCUT_TYPE_1 = 500
        /**
         * Size variants of SHORTCUT_TYPE_1, returned only from the library path in getViewType.
         */
        const val SHORTCUT_TYPE_1_S = 501
        const val SHORTCUT_TYPE_1_M = 502
        const val SHORTCUT_TYPE_1_L = 503


        /**BATTERY*/
        const val BATTERY_TYPE_1 = 550
        const val BATTERY_TYPE_4 = 553


        const val WIDGETS_LIBRARY = "widgets_library"
        const val WIDGETS_UNLOCK = "widgets_unlock"

        /**
         * JvmField exposes CREATOR as a static field, which the Android framework requires of
         * every Parcelable. The cast to Parcelable.Creator<WidgetInfo> is unchecked.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInfo> = ModelParcelCreator(13) as Parcelable.Creator<WidgetInfo>

    }
}

/**
 * String values stored in WidgetInfo.category. getViewType and the is* helpers compare against
 * these exact strings, so matching is case-sensitive and any other value takes the clock fallback.
 */
object WidgetInfoCategory {
    const val DIGITAL_CLOCK = "digital_clock"
    const val CLOCK = "clock"
    const val DAILY_QUOTE = "daily_quote"
    const val CALENDAR = "calendar"
    const val PHOTO = "photo"
    const val WEATHER = "weather"
    const val EQUIPMENT_PANEL = "equipment_panel"
    const val MUSIC = "music"
    const val SHORTCUT = "shortcut"
    const val BATTERY = "battery"
}
