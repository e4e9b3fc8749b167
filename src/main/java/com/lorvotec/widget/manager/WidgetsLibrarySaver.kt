/*
 * Runnable that serializes the given map to JSON with the shared Gson and writes it to the
 * widgets_library file. Every mode value, whether 0 to 3 or anything else, runs the same write, so
 * mode does not change what is stored. Errors from serializing or writing are caught by
 * runCatching and dropped, so run never throws them to its caller.
 */
package com.lorvotec.widget.manager

import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.MmkvStore
import storage.FileStorage

internal class WidgetsLibrarySaver(
    private val map: HashMap<*, *>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The Result is discarded, so a failed write is neither retried nor reported.
                runCatching {
                    // The JSON is built inside runCatching, so a map that Gson cannot convert is
                    // dropped in the same way as a failed write.
                    FileStorage.write(
                        ShortCutApplication.instance,
                        fileName = "widgets_library",
                        content = MmkvStore.gson.toJson(map)
                    )
                }
            }

            1 -> {
                runCatching {
                    FileStorage.write(
                        ShortCutApplication.instance,
                        fileName = "widgets_library",
                        content = MmkvStore.gson.toJson(map)
                    )
                }
            }

            2 -> {
                runCatching {
                    FileStorage.write(
                        ShortCutApplication.instance,
                        fileName = "widgets_library",
                        content = MmkvStore.gson.toJson(map)
                    )
                }
            }

            3 -> {
                runCatching {
                    FileStorage.write(
                        ShortCutApplication.instance,
                        fileName = "widgets_library",
                        content = MmkvStore.gson.toJson(map)
                    )
                }
            }

            else -> {
                runCatching {
                    FileStorage.write(
                        ShortCutApplication.instance,
                        fileName = "widgets_library",
                        content = MmkvStore.gson.toJson(map)
                    )
                }
            }
        }
    }
}
