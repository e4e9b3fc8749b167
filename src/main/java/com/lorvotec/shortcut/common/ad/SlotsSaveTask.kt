/*
 * Runnable that serializes a slot list to JSON with the shared Gson and writes it through
 * FileStorage under the given file name. Both mode branches perform the same write, and
 * runCatching swallows any failure, so the caller never learns whether it succeeded.
 */
package com.lorvotec.shortcut.common.ad

import app.AppContextHolder
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.synovik.mediation.model.Slot
import storage.FileStorage

class SlotsSaveTask : Runnable {
    private val mSlots: List<Slot>
    private val mFileName: String
    private val mMode: Int

    constructor(slots : List<Slot>, fileName: String, mode: Int) {
        mSlots = slots
        mFileName = fileName
        mMode = mode
    }

    override fun run() {
        when (mMode) {
            MODE_PRIVATE -> {
                runCatching {
                    val gson = MmkvStore.gson
                    // The list is copied with toMutableList before serialization.
                    FileStorage.write(AppContextHolder.getApplication(), mFileName, gson.toJson(mSlots.toMutableList()))
                }
                return
            }
            else -> {
                runCatching {
                    val gson = MmkvStore.gson
                    FileStorage.write(AppContextHolder.getApplication(), mFileName, gson.toJson(mSlots.toMutableList()))
                }
            }
        }
    }

    companion object {
        /**
         * Any other mode value reaches the else branch, which behaves identically.
         */
        const val MODE_PRIVATE: Int = 0
    }
}
