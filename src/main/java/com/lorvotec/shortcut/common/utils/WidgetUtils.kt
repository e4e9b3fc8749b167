/*
 * Collects helpers for widget and wallpaper code: a lazily loaded shared wallpaper list,
 * EXIF-based photo date and region lookup, class conversion, Glide module creation, null-marked
 * Parcel encoding and a view visibility check. readPhotoInfo reads EXIF tags and converts the GPS
 * rationals with convertDmsToDegrees. It then resolves a region with getAdminArea2 and caches the
 * result in PhotoWidgetHelper.photoInfoMap, which clearPhotoInfoCache can evict. After the first
 * loadWallpaperLibrary call, wallpaperLibrary holds one mutable list returned to every caller.
 */
package com.lorvotec.shortcut.common.utils

import android.content.Context
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.media.ExifInterface
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.AppContextHolder
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.module.GlideModule
import com.google.gson.stream.JsonReader
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.widget.widgethelper.PhotoWidgetHelper
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.Locale
import kotlin.reflect.KClass
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

object WidgetUtils {

    var mmkv: MMKV? = null

    /**
     * Cache for loadWallpaperLibrary; once it is non-null, the file is not read again.
     */
    var wallpaperLibrary: MutableList<Wallpaper>? = null

    fun loadWallpaperLibrary(): MutableList<Wallpaper> {
        wallpaperLibrary?.let {
            return it
        }
        wallpaperLibrary = try {
            // The file lives in the app's private directory from getDir; a missing file yields an
            // empty list instead of an error.
            val file = File(AppContextHolder.getApplication().getDir("saved_objects", Context.MODE_PRIVATE), "wallpaper_library")

            if (file.exists() && file.isFile) {
                val wallpaperLibraryListType: Type = object : TypeToken<MutableList<Wallpaper>>() {}.type
                InputStreamReader(FileInputStream(file))
                    .use {
                        MmkvStore.gson.fromJson<MutableList<Wallpaper>>(JsonReader(it), wallpaperLibraryListType)
                    }
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A read or parse failure also yields an empty list, and that list is cached just like
            // a successful load.
            mutableListOf()
        }
        // If Gson returns null, as it does for an empty file, this still leaves a non-null list to
        // return.
        wallpaperLibrary ?: kotlin.run { wallpaperLibrary = mutableListOf() }
        return wallpaperLibrary!!
    }

    fun getAdminArea2(latitude: Double, longitude: Double): String? {
        var addressStr: String? = null
        try {
            // Looks up at most one address with the default locale; the call blocks the current
            // thread, and an exception or an empty result gives null.
            val geocoder = Geocoder(
                AppContextHolder.getApplication(),
                Locale.getDefault()
            )
            val addresses: List<Address>? =
                geocoder.getFromLocation(latitude, longitude, 1)
            addressStr = if (addresses != null && addresses.size > 0) {
                addresses[0].adminArea
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
        }

        return addressStr
    }

    fun convertDmsToDegrees(dms: String, ref: String): Float {
        try {
            // Expects the EXIF rational form deg/den,min/den,sec/den. For example,
            // "40/1,26/1,4600/100" with ref N gives 40 + 26/60 + 46/3600 ≈ 40.4461, and S or W
            // negates the result.
            val parts: List<String> = dms.split(",")
            val degParts1 = parts[0].split("/")
            val deg = degParts1[0].trim {
                it <= ' '
            }.toDouble() / degParts1[1].trim {
                it <= ' '
            }.toDouble()

            val minParts1 = parts[1].split("/")
            val min = minParts1[0].trim {
                it <= ' '
            }.toDouble() / minParts1[1].trim {
                it <= ' '
            }.toDouble() / 60

            val secParts1 = parts[2].split("/")
            val sec = secParts1[0].trim {
                it <= ' '
            }.toDouble() / secParts1[1].trim {
                it <= ' '
            }.toDouble() / 3600

            var outCome = deg + min + sec
            if (ref == "S" || ref == "W") {
                outCome = -outCome
            }

            return outCome.toFloat()
        } catch (e: Exception) {
            // Missing parts or unparsable numbers return 0, the same value as a real zero
            // coordinate. A zero denominator does not throw but gives Infinity or NaN.
            return 0.0f
        }
    }

    fun dpToPx(dp: Float): Int {
        // Uses the system display density, not a context's, and adds 0.5 to round: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    fun getJavaClass(kClass: KClass<*>): Class<Any> = (kClass as KClass<Any>).java

    /**
     * Maps a primitive Java class to its boxed type, so Int::class gives java.lang.Integer;
     * non-primitive classes are returned unchanged.
     */
    fun <T : Any> getJavaObjectType(kClass: KClass<out T>): Class<T> = kClass.java.let {
        if (it.isPrimitive) {
            when (it.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> it
            }
        } else it
    } as Class<T>

    fun <T : Any> getKotlinClass(clazz: Class<T>): KClass<T> = clazz.kotlin

    /**
     * JsonPrimitive of a null argument gives JsonNull, so a null value writes the key with JSON
     * null instead of omitting it.
     */
    fun JsonObjectBuilder.putJsonBoolean(key: String, b: Boolean?) {
        put(key, JsonPrimitive(b))
    }

    fun JsonObjectBuilder.putJsonInt(key: String, n: Int?) {
        put(key, JsonPrimitive(n))
    }

    fun JsonObjectBuilder.putJsonString(key: String, s: String?) {
        put(key, JsonPrimitive(s))
    }

    fun instantiateGlideModule(className: String): GlideModule =
        try {
            // Loads the class by name and calls its no-argument constructor. Reflective failures
            // and a non-GlideModule result both throw RuntimeException; only a missing class
            // becomes IllegalArgumentException.
            val clazz = Class.forName(className)
            val result = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            if (result is GlideModule) result else throw RuntimeException("Expected instanceof GlideModule, but found: $result")
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }

    fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

    /**
     * A leading int marks presence: the writer puts 1 before the payload and 0 for null. The
     * reader treats any nonzero value as present, so reads must follow the write order.
     */
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

    fun writeNullableParcelable(parcel: Parcel, p: Parcelable?, flags: Int) =
        if (p != null) {
            parcel.writeInt(1)
            p.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

    fun checkState(b: Boolean, s: String, vararg args: Any?) {
        // The message is formatted only when b is false, because check evaluates its lambda
        // lazily; the failure is an IllegalStateException.
        check(b) { s.format(*args) }
    }

    /**
     * GeneratedComponentManager holders are unwrapped through generatedComponent() until a GeneratedComponent is found and cast
     * to c1. A null input throws NullPointerException from the !! in the message.
     */
    fun fixFuckingKotlin(o: Any?, c1: Class<*>): Any? = when (o) {
        is GeneratedComponent -> c1.cast(o)
        is GeneratedComponentManager<*> -> fixFuckingKotlin(o.generatedComponent(), c1)
        else -> throw IllegalStateException("Given component holder ${o!!.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}")
    }

    var lastLocation = ""

    fun readPhotoInfo(pathInfo: String): Pair<String?, String?>? {
        // A cached Pair for this path is returned immediately; it holds the EXIF date string and
        // the region name, and either may be null.
        var photoInfo = PhotoWidgetHelper.photoInfoMap.value[pathInfo]
        if (photoInfo != null) return photoInfo
        try {
            val exifInterface = ExifInterface(pathInfo)
            val dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
            val latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
            val longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
            val latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
            val longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
            var lastLocation: String? = null
            // The region is looked up only when all four GPS tags are present; otherwise the
            // location stays null.
            if (latitude != null && latitudeRef != null && longitude != null && longitudeRef != null) {
                lastLocation =
                    getAdminArea2(
                        convertDmsToDegrees(latitude, latitudeRef).toDouble(),
                        convertDmsToDegrees(longitude, longitudeRef).toDouble()
                    )
            }
            photoInfo = Pair(dateTime, lastLocation)
            // The result is cached even when both fields are null, so later calls skip EXIF
            // reading for this path. If the EXIF read throws, nothing is cached and null is
            // returned.
            PhotoWidgetHelper.photoInfoMap.value[pathInfo] = photoInfo
            return photoInfo
        } catch (e: Exception) {
        }
        return photoInfo
    }

    fun clearPhotoInfoCache(img: String) {
        // The entry is evicted only when the remote config photo_local_show is "1"; with the
        // default "0", it stays cached.
        if ("1" == RemoteConfigRepository.getString2("photo_local_show", "0")) {
            PhotoWidgetHelper.photoInfoMap.value.remove(img)
        }
    }

    /**
     * Checks run in order, and the first one that fails names the reason; null means attached,
     * VISIBLE and non-zero alpha. Only this view is inspected, not its ancestors or its on-screen
     * bounds.
     */
    fun getViewNotVisibleReason(view: View): String? {
        if (!view.isAttachedToWindow) return "notAttached"
        val visibility = view.visibility
        if (visibility == View.GONE) return "viewGone"
        if (visibility == View.INVISIBLE) return "viewInvisible"
        if (visibility != View.VISIBLE) return "viewNotVisible"
        if (view.alpha == 0f) return "viewAlphaZero"
        return null
    }
}
