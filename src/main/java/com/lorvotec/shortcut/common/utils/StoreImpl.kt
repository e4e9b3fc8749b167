package com.lorvotec.shortcut.common.utils

import com.tencent.mmkv.MMKV

/**
 * The store behind MmkvStore: MMKV's default instance, available once ShortCutApplication has
 * called MMKV.initialize.
 */
class StoreImpl {

    companion object {
        /**
         * Null while MMKV is not initialized yet.
         */
        @JvmStatic
        fun getMmkv(): MMKV? = try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            null
        }

        /**
         * Throws IllegalStateException while MMKV is not initialized yet.
         */
        @JvmStatic
        fun defaultMmkv(): MMKV? = MMKV.defaultMMKV()
    }
}
