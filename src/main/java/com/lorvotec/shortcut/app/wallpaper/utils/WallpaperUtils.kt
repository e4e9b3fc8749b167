/*
 * Prepares image files for use as wallpaper and hands them to the system. Decoding and re-encoding
 * run on Dispatchers.Default, and setting the wallpaper runs on Dispatchers.IO.
 * saveWallpaperBitmap reads the source file's first three bytes to choose the output name and
 * format. getImageSize reports the size as displayed, with EXIF rotation taken into account.
 * openSetAsChooser is the system chooser route and reports false when it cannot start.
 */
package com.lorvotec.shortcut.app.wallpaper.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.lorvotec.shortcut.common.utils.FileHeaderUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperUtils {
    /**
     * Decodes the whole image into memory and writes it again under filesDir through
     * saveWallpaperBitmap, so the caller gets a re-encoded copy rather than the original file.
     */
    suspend fun transformationTargetWallpaperFiles(context: Context, file: File) =
        withContext(Dispatchers.Default) {
            // decodeFile yields null for an unreadable or undecodable file; that file is then
            // returned as it is instead of being passed to saveWallpaperBitmap.
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return@withContext file
            saveWallpaperBitmap(context, file, bitmap)
        }

    fun getImageSize(imgPath: String): Size {
        val options = BitmapFactory.Options()
        // Reads only the header dimensions, so no pixels are allocated; if decoding fails,
        // outWidth and outHeight stay at -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgPath, options)
        var w = options.outWidth
        var h = options.outHeight
        var orientation = ExifInterface.ORIENTATION_NORMAL
        try {
            val exifInterface = ExifInterface(imgPath)
            orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        when (orientation) {
            // A 4000x3000 image tagged ROTATE_90 is reported as Size(3000, 4000). Other
            // orientation values keep the stored order.
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> {
                w = options.outHeight
                h = options.outWidth
            }
        }
        return Size(w, h)
    }

    /**
     * Centre-crops the downloaded image to the screen's aspect ratio off the main thread.
     */
    suspend fun transformTargetWallpaperFiles(context: Context, file: File) =
        withContext(Dispatchers.Default) {
            transformTargetWallpaperFile(file, context)
        }

    /**
     * False when WallpaperManager refuses the image, so the caller can offer the chooser instead.
     * async is passed as the which-flags argument, after a null crop hint and allowBackup true.
     */
    suspend fun setWallpaperByWallpaperManager(
        context: Context,
        wallpaperFile: File,
        async: Int
    ) = withContext(Dispatchers.IO) {
        setWallpaperStreamWhich(context, wallpaperFile, async)
    }

    fun openSetAsChooser(context: Context, file: File): Boolean {
        // The authority string has to match a FileProvider declared by the app. getUriForFile runs
        // before the try, so its exceptions reach the caller instead of producing false.
        val uri = FileProvider.getUriForFile(
            context.applicationContext,
            "widgetheme.icon.wallpaper.widgetsart.com.lorvotec.widget.provider",
            file
        )
        return try {
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // An Activity gets the result back under request code 123. Any other Context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is Activity) {
                context.startActivityForResult(Intent.createChooser(intent, "Set as:"), 123)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(Intent.createChooser(intent, "Set as:"))
            }
            true
        } catch (e: Exception) {
            // This covers cases such as no app handling ACTION_ATTACH_DATA.
            false
        }
    }

    fun saveWallpaperBitmap(
        context: Context,
        targetFile: File,
        wallpaperBitmap: Bitmap
    ): File {
        var stream: FileInputStream? = null
        val extension: String = try {
            stream = FileInputStream(targetFile.path)
            val byte = ByteArray(3)
            stream.read(byte, 0, byte.size)
            // The hex of the three header bytes, uppercased, is looked up in headerToExtension. An
            // unknown header or a read error gives an empty extension.
            FileHeaderUtils.headerToExtension[FileHeaderUtils.bytesToHex(byte).uppercase(
                Locale.ENGLISH
            )]
                ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val defaultName = "def_wallpaper"
        // An extension that is a substring of defaultName leaves the name without a suffix.
        // Otherwise "png", for example, gives "def_wallpaper.png".
        val name = if (defaultName.contains(extension)) {
            defaultName
        } else {
            "${defaultName}.${extension}"
        }
        val format =
            if ("png".equals(extension, true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // The fixed name means each call overwrites the file saved by the previous call with the
        // same extension.
        val f = File(context.filesDir, name)
        FileOutputStream(f).use { wallpaperBitmap.compress(format, 100, it) }
        return f
    }
}
