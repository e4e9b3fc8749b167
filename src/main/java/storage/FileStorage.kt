package storage

import android.content.Context
import java.io.File

/**
 * Small JSON files of the app, kept in its private "saved_objects" directory under their name.
 */
object FileStorage {

    /** Writes text to the named file, replacing what it held. */
    @JvmStatic
    fun write(context: Context, name: String, text: String) {
        File(context.getDir("saved_objects", Context.MODE_PRIVATE), name).writeText(text)
    }

    @JvmStatic
    fun save(context: Context, name: String, text: String) = write(context, name, text)
}
