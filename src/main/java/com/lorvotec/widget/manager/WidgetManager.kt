/*
 * Stores home-screen widget records and the helpers that size, render and pin them. A per-size
 * library of WidgetInfo records and a list of unlocked widgets are each read once from JSON files
 * in the private "saved_objects" directory, then kept in memory. Save and update calls change the
 * in-memory library and then give a snapshot made by copyLibrary to a background
 * WidgetsLibrarySaver. saveWidget also writes each bound record to its own "new_widget_" file,
 * which findWidgetInfo falls back to. Around this sit sizing and scaling math, a font cache gated
 * by fontReady, a suspend wrapper around Glide, and pin and reset steps.
 */
package com.lorvotec.widget.manager

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import analytics.AnalyticsLogger
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import background.FontColorItem
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.wallpaper.utils.ConfigSaveTask
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.providers.Widget4x4Provider
import com.lorvotec.widget.receiver.WidgetReceiver
import com.lorvotec.widget.widgethelper.WidgetHelperRegistry
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.DateFormatSymbols
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import storage.FileStorage
import widgetheme.icon.wallpaper.widgetsart.R

@SuppressLint("StaticFieldLeak")
object WidgetManager {
    /**
     * Filled once by loadWidgetLibrary and keyed by a WidgetSize ordinal. While it is non-null it
     * is never re-read from disk, so the in-memory lists are the only live copy.
     */
    private var widgetLibrary: HashMap<Int, MutableList<WidgetInfo>>? = null
    /**
     * Filled once by loadUnlockedWidgets; unlockWidget appends to it and persists the whole list.
     */
    private var unlockedWidgets: MutableList<WidgetInfo>? = null
    /**
     * Zero means scaleDp has not yet computed the factor; after the first call it holds a value
     * from 1.0 to about 1.333.
     */
    private var density = 0f
    /**
     * Comes from the default locale; by DateFormatSymbols convention index 0 is empty and Sunday
     * to Saturday sit at indices 1 to 7.
     */
    val weekdays = DateFormatSymbols.getInstance().weekdays
    /**
     * Joined with an app widget id, it names a record's own JSON file and the MMKV key that
     * resetWidget removes.
     */
    val newWidgetPrefix = "new_widget_"
    val photoPrefix = "photo_"
    val customPrefix = "custom_"
    /**
     * Joined with an app widget id, it keys the epoch-millisecond start time used by
     * startPhotoTimer and trackPhotoShown.
     */
    val photoTimePrefix = "photo_time_"


    /**
     * Keyed by the short names used in initFonts; a font that failed to load is stored as null
     * under its name.
     */
    val fontCache = ArrayMap<String, Typeface?>()
    /**
     * getCachedFont returns null until this turns true, so callers can wait on it before asking
     * for fonts.
     */
    internal val fontReady = MutableStateFlow(false)
    /**
     * Any value that is not a known size ordinal gets the 2x2 provider.
     */
    fun getProviderClass(sizeType: Int): Class<*> {
        return when (sizeType) {
            WidgetSize.SMALL.ordinal -> Widget2x2Provider::class.java
            WidgetSize.MEDIUM.ordinal -> Widget4x2Provider::class.java
            WidgetSize.LARGE.ordinal -> Widget4x4Provider::class.java
            else -> Widget2x2Provider::class.java
        }
    }

    fun sizeName(widgetSize: WidgetSize): String =
        when (widgetSize) {
            WidgetSize.SMALL -> "small"
            WidgetSize.MEDIUM -> "medium"
            WidgetSize.LARGE -> "large"
        }

    /**
     * widthDp is scaled by screenWidth/360 and compared with width thresholds, where a narrower
     * item gets more cells. For a small widget whose itemWidth lies between scaleByScreenWidth(18)
     * and scaleByScreenWidth(22), the branch gives 5. Anything below the 16 threshold gives 10.
     */
    fun calcCellCount(widthDp: Float, widgetSize: WidgetSize): Int {
        val itemWidth =
            widthDp * (SystemUtils.screenWidth / 360f)
        return when {
            // Large widgets always use 10 cells, whatever the width.
            widgetSize == WidgetSize.LARGE -> 10

            widgetSize == WidgetSize.MEDIUM -> {
                // Medium widgets have only two outcomes: 3 cells at or above the 26 threshold,
                // otherwise 4.
                if (itemWidth >= SystemUtils.scaleByScreenWidth(26)) {
                    3
                } else {
                    4
                }
            }

            else -> {
                // The thresholds are checked from widest to narrowest, so the first one that
                // passes decides the count.
                if (itemWidth >= SystemUtils.scaleByScreenWidth(28)) {
                    3
                } else if (itemWidth >= SystemUtils.scaleByScreenWidth(22)) {
                    4
                } else if (itemWidth >= SystemUtils.scaleByScreenWidth(18)) {
                    5
                } else if (itemWidth >= SystemUtils.scaleByScreenWidth(16)) {
                    6
                } else {
                    10
                }
            }
        }
    }

    /**
     * loadFont catches its own errors, so one missing font only stores null. The outer catch stops
     * loading the fonts that follow only for other exceptions.
     */
    fun initFonts(context: Context) {
        try {
            fontCache["bebas"] = loadFont(context, R.font.bebas)
            fontCache["comfortaa"] = loadFont(context, R.font.comfortaa)
            fontCache["dm"] = loadFont(context, R.font.dm)
            fontCache["notable"] = loadFont(context, R.font.notable)
            fontCache["quicksand"] = loadFont(context, R.font.quicksand)
            fontCache["righteous"] = loadFont(context, R.font.righteous)
            fontCache["hf_intimate"] = loadFont(context, R.font.hf_intimate)
            fontCache["hf_track"] = loadFont(context, R.font.hf_track)
        } catch (_: Exception) {
        } finally {
            // Fonts count as ready once loading has been attempted
            AppDispatchers.io.launch {
                // The flag is set from a coroutine on the io dispatcher, so it may turn true a
                // little after initFonts returns. getCachedFont calls made in that gap still get
                // null.
                fontReady.value = true
            }
        }
    }

    /**
     * Returns null instead of throwing, so initFonts can cache a null entry and go on to the next
     * font.
     */
    fun loadFont(context: Context, resId: Int): Typeface? {
        return try {
            ResourcesCompat.getFont(context, resId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null for a null or empty name, before fontReady is set, or for a name that initFonts
     * never cached.
     */
    fun getCachedFont(name: String?): Typeface? {
        if (name.isNullOrEmpty()) return null
        return if (fontReady.value) fontCache[name] else null
    }

    /**
     * Turns Glide's callback into a suspend call. The continuation and an AtomicBoolean are shared
     * between BitmapLoadTarget and the cancellation handler, so the continuation is resumed
     * through this flag at most once. A width or height of Int.MIN_VALUE skips override, which
     * keeps Glide's own sizing. A radius of 0 skips the rounding transform. Glide's memory cache
     * is bypassed, so each call decodes again.
     */
    @SuppressLint("CheckResult")
    suspend fun loadBitmapAsync(
        context: Context,
        imageUrl: String?,
        width: Int,
        height: Int,
        radiusPx: Float,
        top: Boolean,
    ): Bitmap? {
        return try {
            // When the coroutine is cancelled, suspendCancellableCoroutine throws
            // CancellationException. The outer catch turns that into a null result instead of
            // passing it on.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Bitmap?> ->
                val resumed = AtomicBoolean(false)
                val target = BitmapLoadTarget(width, height, continuation, resumed)
                try {
                    val requestBuilder =
                        Glide.with(context).asBitmap().load(imageUrl).skipMemoryCache(true)
                    if (width != Int.MIN_VALUE && height != Int.MIN_VALUE) {
                        requestBuilder.override(width, height)
                    }
                    if (radiusPx != 0f) {
                        val transform = RoundedCornersTransform()
                        transform.radius = radiusPx
                        transform.top = top
                        requestBuilder.transform(transform)
                    }
                    requestBuilder.into(target)
                    // The handler is registered after the request starts. On cancellation it sets
                    // the shared flag and clears the request from Glide.
                    continuation.invokeOnCancellation {
                        resumed.set(true)
                        Glide.with(context).clear(target)
                    }
                } catch (e: Exception) {
                    Log.e("WidgetHelper", "加载图片失败: ${e.message}", e)
                    // compareAndSet makes sure that a failure while building the request resumes
                    // the continuation with null only if nothing has resumed it yet.
                    if (continuation.isActive && resumed.compareAndSet(false, true)) {
                        continuation.resume(null)
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The radius is 0, so the top flag has no effect here and the bitmap is not rounded.
     */
    suspend fun loadBitmap(
        context: Context,
        imageUrl: String?,
        width: Int,
        height: Int,
    ): Bitmap? {
        return loadBitmapAsync(context, imageUrl, width, height, 0f, true)
    }

    /**
     * The target size comes from getWidgetDimensions, so a medium bitmap is twice as wide as it is
     * tall. The default radius is 15dp turned into pixels.
     */
    suspend fun loadBitmapRounded(
        context: Context,
        imageUrl: String?,
        widgetSize: WidgetSize,
        radiusPx: Float = SystemUtils.dipToPxFloat(15),
    ): Bitmap? {
        val cornerRadius = radiusPx
        val (width, height) = getWidgetDimensions(widgetSize)
        return loadBitmapAsync(context, imageUrl, width, height, cornerRadius, true)
    }

    /**
     * Only MEDIUM halves the height: a width of 960 gives 960x480. Every other size, including
     * null, gives a square.
     */
    fun getWidgetDimensions(size: WidgetSize?): Pair<Int, Int> {
        val width = getWidgetWidth(size)
        val height = if (size == WidgetSize.MEDIUM) width / 2 else width
        return width to height
    }

    /**
     * Works in real screen pixels. On a 1080px screen where dipToPixels(50) is 150 and
     * dipToPixels(40) is 120, SMALL gives (1080-150)/2 = 465, while MEDIUM and LARGE give 960.
     * Null falls back to the SMALL formula.
     */
    fun getWidgetWidth(size: WidgetSize?): Int {
        val shortCutApp = ShortCutApplication.instance
        val screenWidth =
            shortCutApp.resources.displayMetrics.widthPixels
        return when (size) {
            WidgetSize.SMALL -> (screenWidth - SystemUtils.dipToPixels(50)) / 2
            WidgetSize.MEDIUM -> screenWidth - SystemUtils.dipToPixels(40)
            WidgetSize.LARGE -> screenWidth - SystemUtils.dipToPixels(40)
            else -> (screenWidth - SystemUtils.dipToPixels(50)) / 2
        }
    }

    /**
     * MEDIUM shrinks by only half as much as the base scale. A base of 0.6 gives 1 - 0.4/2 = 0.8,
     * and other sizes keep 0.6. Both factors are capped at 1, so a base of 1.4 gives 1 for every
     * size. Font and time factors use the same formula.
     */
    fun getScaleFactors(
        baseScale: Float,
        widgetSize: WidgetSize,
    ): Pair<Float, Float> {
        val fontScale = when (widgetSize) {
            WidgetSize.MEDIUM -> 1 - (1 - baseScale) / 2
            else -> baseScale
        }
        val timeScale = when (widgetSize) {
            WidgetSize.MEDIUM -> 1 - (1 - baseScale) / 2
            else -> baseScale
        }
        val finalFontScale = if (fontScale > 1f) 1f else fontScale
        val finalTimeScale = if (timeScale > 1f) 1f else timeScale
        return finalFontScale to finalTimeScale
    }


    /**
     * A missing file, a read or parse error, or a null result from Gson all produce an empty map.
     * That map is cached like any other result, so later saves build on it.
     */
    fun loadWidgetLibrary(): HashMap<Int, MutableList<WidgetInfo>> {
        if (widgetLibrary != null) return widgetLibrary!!
        val library: HashMap<Int, MutableList<WidgetInfo>>? = try {
            val dir = ShortCutApplication.instance.getDir("saved_objects", Context.MODE_PRIVATE)
            val file = File(dir, "widgets_library")
            if (file.exists() && file.isFile) {
                val type = object : TypeToken<HashMap<Int, MutableList<WidgetInfo>>>() {
                }.type
                JsonReader(InputStreamReader(FileInputStream(file))).use { reader ->
                    MmkvStore.gson.fromJson<HashMap<Int, MutableList<WidgetInfo>>>(
                        reader,
                        type
                    )
                }
            } else {
                HashMap()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
        // Gson can return null for an empty file, so null is replaced here before caching.
        widgetLibrary = library ?: HashMap()
        return widgetLibrary!!
    }

    /**
     * First looks in the cached library list for the given size, matching by app widget id. If
     * nothing matches, it reads the separate "new_widget_" file written by saveWidget. A record
     * found in that file is returned but is not added to the library.
     */
    fun findWidgetInfo(widgetId: Int, sizeOrdinal: Int): WidgetInfo? {
        synchronized(WidgetManager::class) {
            val existing =
                loadWidgetLibrary()[sizeOrdinal].orEmpty().firstOrNull { it.widgetId == widgetId }
            if (existing != null) return existing

            val key = newWidgetPrefix + widgetId.toString()
            val foundInLegacy: WidgetInfo? = try {
                val dir = ShortCutApplication.instance.getDir("saved_objects", Context.MODE_PRIVATE)
                val file = File(dir, key)
                if (file.exists() && file.isFile) {
                    val type = object : TypeToken<WidgetInfo>() {
                    }.type
                    JsonReader(InputStreamReader(FileInputStream(file))).use { reader ->
                        MmkvStore.gson.fromJson<WidgetInfo>(
                            reader,
                            type
                        )
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (foundInLegacy != null) return foundInLegacy
        }
        return null
    }

    /**
     * Makes a new map and new lists, but the WidgetInfo objects are the same ones. Adding to or
     * removing from the live lists does not reach the snapshot, but field changes made by
     * copyWidgetInfo do.
     */
    fun HashMap<Int, MutableList<WidgetInfo>>.copyLibrary(): HashMap<Int, MutableList<WidgetInfo>> {
        return HashMap<Int, MutableList<WidgetInfo>>().also { copy ->
            for ((k, v) in this) copy[k] = ArrayList(v)
        }
    }

    /**
     * Checks in order. First, a match by non-empty id in the unlocked list returns true. Next,
     * unless sizeOrdinal is -1, it reads the per-size MMKV flag keyed by id plus the size enum
     * name (for example "abc" and ordinal 1 give "abcMEDIUM"). An unknown ordinal maps to MEDIUM,
     * and any exception gives false.
     */
    fun isWidgetUnlocked(widgetInfo: WidgetInfo?, sizeOrdinal: Int): Boolean {
        if (widgetInfo == null) return false
        val unlocked = loadUnlockedWidgets() ?: emptyList()
        try {
            val isUnlocked = unlocked.any { unlockedWidget ->
                !TextUtils.isEmpty(widgetInfo.id) && widgetInfo.id == unlockedWidget.id
            }
            if (isUnlocked) {
                return true
            } else if (sizeOrdinal != -1) {
                return MmkvStore.getBoolean(widgetInfo.id + sizeFromIndex(sizeOrdinal).name, false)
            } else {
                return isUnlocked
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Same load-and-cache pattern as loadWidgetLibrary, but for the "widgets_unlock" file. Any
     * failure gives an empty list that stays cached.
     */
    fun loadUnlockedWidgets(): MutableList<WidgetInfo>? {
        if (unlockedWidgets != null) return unlockedWidgets!!
        val list: MutableList<WidgetInfo>? = try {
            val dir = ShortCutApplication.instance.getDir("saved_objects", Context.MODE_PRIVATE)
            val file = File(dir, "widgets_unlock")
            if (file.exists() && file.isFile) {
                val type = object : TypeToken<MutableList<WidgetInfo>>() {
                }.type
                JsonReader(InputStreamReader(FileInputStream(file))).use { reader ->
                    MmkvStore.gson.fromJson<MutableList<WidgetInfo>>(
                        reader,
                        type
                    )
                }
            } else {
                ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
        unlockedWidgets = list
        if (list == null) {
            unlockedWidgets = ArrayList()
        }
        return unlockedWidgets!!
    }

    /**
     * Binds info to the app widget id, then writes it to the record's own file. Write errors are
     * ignored, so the library update below still runs. A library entry that equals info gets
     * info's fields, widgetId included. If there is none, info itself is appended, so later
     * changes to that object also change the library entry.
     */
    fun saveWidget(widgetId: Int, info: WidgetInfo, sizeOrdinal: Int) {
        info.widgetId = widgetId
        val key = newWidgetPrefix + widgetId
        try {
            val json = MmkvStore.gson.toJson(info)
            val application = ShortCutApplication.instance
            FileStorage.write(application, key, json)
        } catch (_: Throwable) {
        }

        // May load from disk on first use; the result is the live cached map that the branches
        // below change.
        val library = loadWidgetLibrary()

        val widgets = library[sizeOrdinal]
        if (widgets?.isNotEmpty() == true && widgets.contains(info)) {
            try {
                // Only the first equal entry is updated before the loop breaks.
                for (widget in widgets) {
                    if (widget == info) {
                        copyWidgetInfo(widget, info, true)
                        break
                    }
                }
            } catch (_: Throwable) {
            }
            library[sizeOrdinal] = widgets

            val copy = library.copyLibrary()
            AppExecutors.executor()
                .execute(WidgetsLibrarySaver(copy, 1))
        } else {
            (widgets ?: ArrayList()).apply {
                add(info)
            }.let {
                library[sizeOrdinal] = it
            }

            val copy = library.copyLibrary()
            AppExecutors.executor().execute(WidgetsLibrarySaver(copy, 2))
        }
    }

    /**
     * When info has no equal entry, a clone with the same id is stored, not the caller's object.
     * When it does, every equal entry gets its fields, and each one starts its own background
     * save. isWidgetId decides whether widgetId is copied too.
     */
    fun updateWidget(info: WidgetInfo, widgetSize: WidgetSize, isWidgetId: Boolean) {
        val library = loadWidgetLibrary()
        val ordinal = widgetSize.ordinal
        val widgets =  library[ordinal] ?: ArrayList()
        if (!widgets.contains(info)) {
            widgets.add(cloneWithSuffix("", info))
            library[ordinal] = widgets
            val copy = library.copyLibrary()
            AppExecutors.executor().execute(WidgetsLibrarySaver(copy, 3))
            return
        }
        for (widget in widgets) {
            if (widget == info) {
                replaceInLibrary(widget, info, isWidgetId, library, widgetSize, widgets)
            }
        }
    }

    /**
     * Overwrites fields of widgetInfo with those of newWidget by plain assignment, so any
     * object-typed fields end up pointing at the same instances. name is not copied, and widgetId
     * is copied only when updateWidgetId is true.
     */
    fun copyWidgetInfo(widgetInfo: WidgetInfo, newWidget: WidgetInfo, updateWidgetId: Boolean) {
        if (updateWidgetId) {
            widgetInfo.widgetId = newWidget.widgetId
        }
        widgetInfo.photos = newWidget.photos
        widgetInfo.photoPreview = newWidget.photoPreview
        widgetInfo.photoRandom = newWidget.photoRandom
        widgetInfo.photoFrame = newWidget.photoFrame
        widgetInfo.textGravity = newWidget.textGravity
        widgetInfo.text = newWidget.text
        widgetInfo.font = newWidget.font
        widgetInfo.textColor = newWidget.textColor
        widgetInfo.textSize = newWidget.textSize
        widgetInfo.timeUnit = newWidget.timeUnit
        widgetInfo.widgetLayout = newWidget.widgetLayout
        widgetInfo.vip = newWidget.vip
        widgetInfo.dailyQuote = newWidget.dailyQuote
        widgetInfo.bgS = newWidget.bgS
        widgetInfo.bgM = newWidget.bgM
        widgetInfo.bgL = newWidget.bgL
        widgetInfo.bgSec = newWidget.bgSec
        widgetInfo.layoutSec = newWidget.layoutSec
        widgetInfo.shortcutMap = newWidget.shortcutMap
        widgetInfo.imgS = newWidget.imgS
        widgetInfo.imgM = newWidget.imgM
        widgetInfo.imgL = newWidget.imgL
        widgetInfo.dailyQuote = newWidget.dailyQuote
        widgetInfo.category = newWidget.category
        widgetInfo.img = newWidget.img
        widgetInfo.id = newWidget.id
        widgetInfo.bgColor = newWidget.bgColor
        widgetInfo.bgSecS = newWidget.bgSecS
        widgetInfo.bgSecM = newWidget.bgSecM
        widgetInfo.bgSecL = newWidget.bgSecL
        widgetInfo.backgroundL = newWidget.backgroundL
        widgetInfo.backgroundM = newWidget.backgroundM
        widgetInfo.backgroundS = newWidget.backgroundS
        widgetInfo.progressL = newWidget.progressL
        widgetInfo.progressM = newWidget.progressM
        widgetInfo.progressS = newWidget.progressS
        widgetInfo.isRotate = newWidget.isRotate
        widgetInfo.status = newWidget.status
        widgetInfo.ring = newWidget.ring
    }

    /**
     * Passes arguments by position, so their order must match the WidgetInfo constructor's
     * parameter order. The suffix is added to the id, so "abc" with "_2" becomes "abc_2" and an
     * empty suffix keeps it. Every other value, widgetId included, is carried over unchanged.
     */
    fun cloneWithSuffix(suffix: String, widget: WidgetInfo): WidgetInfo {
        return WidgetInfo(
            widget.id + suffix,
            widget.img,
            widget.category,
            widget.textColor,
            widget.font,
            widget.widgetLayout,
            widget.vip,
            widget.dailyQuote,
            widget.name,
            widget.photos,
            widget.photoRandom,
            widget.photoPreview,
            widget.widgetId,
            widget.imgS,
            widget.imgM,
            widget.imgL,
            widget.photoFrame,
            widget.textGravity,
            widget.text,
            widget.textSize,
            widget.timeUnit,
            widget.bgS,
            widget.bgM,
            widget.bgL,
            widget.bgSec,
            widget.bgSecS,
            widget.bgSecM,
            widget.bgSecL,
            widget.layoutSec,
            widget.shortcutMap,
            widget.bgColor,
            widget.backgroundL,
            widget.backgroundM,
            widget.backgroundS,
            widget.progressL,
            widget.progressM,
            widget.progressS,
            widget.isRotate,
            widget.status,
            widget.ring
        )
    }

    /**
     * Updates target in place, puts the list back under the size's ordinal, and gives a snapshot
     * to the background saver. The caller's own list stays the live one.
     */
    fun replaceInLibrary(
        target: WidgetInfo,
        source: WidgetInfo,
        isWidgetId: Boolean,
        library: HashMap<Int, MutableList<WidgetInfo>>,
        widgetSize: WidgetSize,
        widgets: MutableList<WidgetInfo>,
    ) {
        copyWidgetInfo(target, source, isWidgetId)
        library[widgetSize.ordinal] = widgets
        val copy = library.copyLibrary()
        AppExecutors.executor().execute(WidgetsLibrarySaver(copy, 4))
    }

    /**
     * With a real size ordinal, it sets only the per-size MMKV flag that isWidgetUnlocked reads.
     * With -1, the widget is added to the shared unlocked list without a duplicate check, and the
     * whole list is saved in the background.
     */
    fun unlockWidget(widget: WidgetInfo, sizeOrdinal: Int) {
        if (sizeOrdinal != -1) {
            try {
                val key = widget.id + sizeFromIndex(sizeOrdinal).name
                MmkvStore.putBoolean(key, true)
            }catch (_: Exception) {}
        } else {
            if (unlockedWidgets == null) {
                unlockedWidgets = loadUnlockedWidgets()
            }
            try {
                unlockedWidgets?.add(widget)
            }catch (_: Exception) {}
            unlockedWidgets?.let {
                AppExecutors.executor().execute(
                    ConfigSaveTask(
                        it,
                        4
                    )
                )
            }
        }
    }

    /**
     * The id is the custom prefix plus the current time in milliseconds, so two calls in the same
     * millisecond get the same id.
     */
    fun createCustomWidget(): WidgetInfo {
        val timestamp = System.currentTimeMillis()
        return WidgetInfo(
            id = customPrefix + timestamp,
            img = "",
            category = "shortcut",
            textColor = null,
            font = null,
            widgetLayout = 1,
            bgColor = "#ffffff"
        )
    }

    /**
     * The screen dpi is clamped to the range 300 to 400 and divided by 300, giving a factor of 1.0
     * to about 1.333. At 480 dpi the clamp gives 400, so 10dp becomes about 13.33. The factor is
     * computed once and reused.
     */
    fun scaleDp(valueDp: Float): Float {
        if (density == 0f) {
            val context = ShortCutApplication.instance
            val dpi = context.resources.displayMetrics.densityDpi
            val baseDpi = when {
                dpi < 300 -> 300
                dpi > 400 -> 400
                else -> dpi
            }
            density = baseDpi / 300f
        }
        return valueDp * density
    }

    /**
     * Any index other than 0, 1 or 2 gives MEDIUM, while getProviderClass sends unknown values to
     * the small provider.
     */
    fun sizeFromIndex(index: Int): WidgetSize {
        return when (index) {
            0 -> WidgetSize.SMALL
            1 -> WidgetSize.MEDIUM
            2 -> WidgetSize.LARGE
            else -> WidgetSize.MEDIUM
        }
    }

    /**
     * Starts the timer only if no start time is stored, so repeat calls keep the first start time.
     */
    fun startPhotoTimer(widgetId: Int) {
        val key = photoTimePrefix + widgetId
        if (MmkvStore.getLong(key, -1L) == -1L) {
            MmkvStore.putLong(System.currentTimeMillis(), key)
        }
    }

    /**
     * Logs how long the timer ran in whole minutes, rounded down by integer division: 150000 ms
     * gives 2. The key is removed even if logging throws, so the next startPhotoTimer starts a
     * fresh timer.
     */
    fun trackPhotoShown(widgetId: Int) {
        val key = photoTimePrefix + widgetId
        val start = MmkvStore.getLong(key, -1L)
        if (start != -1L) {
            try {
                val duration = (System.currentTimeMillis() - start) / 1000 / 60
                val params = Bundle().apply {
                    putString("duration", duration.toString())
                }
                AnalyticsLogger.logEvent("photo_show", "time", params)
            } catch (_: Exception) {
            }
            MmkvStore.remove(key)
        }
    }

    /**
     * A photo widget bound to a reused id starts its slideshow afresh: the helper still
     * registered for the id drops its alarm and photo position.
     */
    fun clearPhotoCache(widgetId: Int) {
        // Widgets with no registered helper have nothing to clear.
        val helper = WidgetHelperRegistry.helpers[widgetId] ?: return
        helper.cancelAlarm(ShortCutApplication.instance, true)
        helper.flags = 0
    }

    /**
     * Unbinds an app widget id. It logs the photo time, writes widgetId 0 back into the library
     * entry, removes the id's MMKV key, and detaches and drops the registered helper. Everything
     * runs in one try, so an exception partway through skips the remaining steps without any
     * report.
     */
    fun resetWidget(widgetId: Int, context: Context, size: WidgetSize) {
        try {
            val widgetInfo = findWidgetInfo(widgetId, size.ordinal)
            if (widgetInfo != null) {
                if ("photo" == widgetInfo.category) {
                    trackPhotoShown(widgetId)
                }

                // widgetId 0 is what gets written back to the library, so the stored record no
                // longer carries this app widget id.
                widgetInfo.widgetId = 0

                val library = loadWidgetLibrary()
                val widgets = library[size.ordinal]
                // A record read from the legacy file is not in the library, so this step is
                // skipped for it. For a library record, target and source are the same object, so
                // the copy changes nothing and the call mostly schedules the save.
                if (widgets != null && widgets.contains(widgetInfo)) {
                    for (widget in widgets) {
                        if (widget == widgetInfo) {
                            replaceInLibrary(
                                widget,
                                widgetInfo,
                                isWidgetId = true,
                                library,
                                size,
                                widgets
                            )
                        }
                    }
                }
            }

            MmkvStore.remove(newWidgetPrefix + widgetId)
            val helper = WidgetHelperRegistry.helpers[widgetId]
            if (helper != null) {
                helper.widgetInfo = null
                helper.cancelAlarm(context, true)
                // widgetInfo may be null here if no record was found for this id.
                helper.onSizeChanged(context, widgetInfo, size)
            }
            WidgetHelperRegistry.helpers.remove(widgetId)
        } catch (_: Exception) {
        }
    }

    /**
     * Does nothing below Android 8.0 (API 26) or when the launcher does not support pinning. The
     * record is handed over through WidgetReceiver.sharedWidgetInfo, because the callback
     * broadcast carries only the size ordinal.
     */
    fun requestPinWidget(context: FragmentActivity, widgetSize: WidgetSize, widgetInfo: WidgetInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val appWidgetManager =
                    context.getSystemService(AppWidgetManager::class.java)!!
                if (appWidgetManager.isRequestPinAppWidgetSupported) {

                    val callbackIntent = Intent(context, WidgetReceiver::class.java)
                    callbackIntent.action = "android.lorvotec.widget.action.APPWIDGET_CREATE"
                    callbackIntent.putExtra("widgetSize", widgetSize.ordinal)

                    WidgetReceiver.sharedWidgetInfo = widgetInfo

                    val providerClass: Class<*> = when (widgetSize) {
                        WidgetSize.SMALL -> Widget2x2Provider::class.java
                        WidgetSize.MEDIUM -> Widget4x2Provider::class.java
                        WidgetSize.LARGE -> Widget4x4Provider::class.java
                    }

                    // The callback uses request code 0 with FLAG_UPDATE_CURRENT, so a newer pin
                    // request replaces the extras of any earlier pending one. FLAG_IMMUTABLE sets
                    // the mutability that Android 12 and later require.
                    appWidgetManager.requestPinAppWidget(
                        ComponentName(context, providerClass),
                        callbackIntent.extras,
                        PendingIntent.getBroadcast(
                            context, 0, callbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            } catch (e: Exception) {
                // Clearing the shared record on failure keeps a later callback from picking up
                // this widget.
                WidgetReceiver.sharedWidgetInfo = null
                e.printStackTrace()
            }
        }
    }

    /**
     * "photo_edit" gives 18 fixed colors, all of type 2. Any other source gives a type-1 entry
     * with a null color first, followed by 11 type-2 colors.
     */
    fun getColorPalette(source: String): ArrayList<FontColorItem> {
        val palette = arrayListOf<FontColorItem>()

        if (source == "photo_edit") {
            palette.apply {
                add(FontColorItem(2, "#FFFFFF"))
                add(FontColorItem(2, "#FF8181"))
                add(FontColorItem(2, "#FF0000"))
                add(FontColorItem(2, "#FFC181"))
                add(FontColorItem(2, "#FF8200"))
                add(FontColorItem(2, "#FFF381"))
                add(FontColorItem(2, "#FFE600"))
                add(FontColorItem(2, "#C2FF81"))
                add(FontColorItem(2, "#83FF00"))
                add(FontColorItem(2, "#81FFE7"))
                add(FontColorItem(2, "#00FFCE"))
                add(FontColorItem(2, "#819CFF"))
                add(FontColorItem(2, "#0038FF"))
                add(FontColorItem(2, "#E381FF"))
                add(FontColorItem(2, "#C700FF"))
                add(FontColorItem(2, "#FF81B9"))
                add(FontColorItem(2, "#FF0071"))
                add(FontColorItem(2, "#000000"))
            }
        } else {
            palette.apply {
                add(FontColorItem(1, null))
                add(FontColorItem(2, "#000000"))
                add(FontColorItem(2, "#FFB700"))
                add(FontColorItem(2, "#FF5151"))
                add(FontColorItem(2, "#FF6EC5"))
                add(FontColorItem(2, "#AE5FFF"))
                add(FontColorItem(2, "#6F51FF"))
                add(FontColorItem(2, "#4F50FF"))
                add(FontColorItem(2, "#4D7AFF"))
                add(FontColorItem(2, "#4AB0FF"))
                add(FontColorItem(2, "#44EFFF"))
                add(FontColorItem(2, "#49FF97"))
            }
        }
        return palette
    }
}
