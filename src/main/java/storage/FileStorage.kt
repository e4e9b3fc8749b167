package storage

import android.content.Context
import java.io.File

/**
 * Saved objects are JSON text files in the app's "saved_objects" directory, where the readers
 * (WidgetManager, WeatherRepository, AdEventReporter, WidgetUtils) look for them; media files go to
 * named directories under filesDir.
 */
object FileStorage {

    /**
     * Replaces the file's content; a failure throws, and the callers catch it.
     */
    fun write(context: Context, fileName: String, content: String) {
        val dir = context.getDir("saved_objects", Context.MODE_PRIVATE)
        val tmp = File(dir, "$fileName.tmp")
        tmp.writeText(content)
        if (!tmp.renameTo(File(dir, fileName))) {
            tmp.delete()
            throw java.io.IOException("cannot save $fileName")
        }
    }

    /**
     * The directory is created when missing.
     */
    fun getDirectory(context: Context, name: String): File {
        val dir = File(context.filesDir, name)
        dir.mkdirs()
        return dir
    }
}
