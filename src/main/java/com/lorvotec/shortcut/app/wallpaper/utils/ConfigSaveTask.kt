/*
 * Runnable that serializes a list to JSON with the shared Gson and writes it to app file storage,
 * under a name picked by kind.
 */
package com.lorvotec.shortcut.app.wallpaper.utils

import app.AppContextHolder
import com.lorvotec.shortcut.common.utils.MmkvStore
import storage.FileStorage

class ConfigSaveTask(
    val items: List<Any>,
    val kind: Int
) : Runnable {
    override fun run() {
        // Storage key the list is saved under, chosen by kind
        val name = when (kind) {
            // Kinds 0, 1 and 2 write the same file, so saving any of them replaces the others; any
            // kind other than 0 to 3 falls to widgets_unlock.
            0, 1, 2 -> {
                "wallpaper_library"
            }

            3 -> {
                "sp_ad_config"
            }

            else -> {
                "widgets_unlock"
            }
        }
        // toList takes a snapshot before serializing; any exception from serializing or writing is
        // caught and dropped, so the task gives no sign of failure.
        Result.runCatching {
            val json = MmkvStore.gson.toJson(items.toList())
            FileStorage.write(AppContextHolder.getApplication(), name, json)
        }
    }
}
