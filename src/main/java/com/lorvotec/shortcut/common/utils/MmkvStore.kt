/*
 * Wraps MMKV reads and writes in helpers that never throw. Each method first reads mmkvStore, then
 * asks StoreImpl.getMmkv() for an instance and encodes or decodes the key only if that instance is
 * non-null. Any Throwable is swallowed. Getters then fall back to the caller's default, "" or
 * null, and the boolean-returning setters report false. The object also holds a lazily built Gson.
 */
package com.lorvotec.shortcut.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.tencent.mmkv.MMKV

object MmkvStore {

    /**
     * The Lazy itself is exposed so that mmkvStore can delegate to it. StoreImpl is built on the
     * first read of mmkvStore, and Kotlin's default lazy mode makes that creation synchronized
     * across threads.
     */
    val storeInstance = lazy { StoreImpl() }

    // Read before each MMKV access so that the store is initialized first
    @JvmStatic
    val mmkvStore: StoreImpl by storeInstance

    /**
     * With LongSerializationPolicy.STRING, Gson writes Long values as JSON strings, so 123L
     * becomes "123" rather than the number 123.
     */
    val gsonHolder = lazy { GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).create() }

    val gson: Gson by gsonHolder

    @JvmStatic
    fun getFloat(key: String?, defaultValue: Float): Float {
        mmkvStore
        var value = defaultValue
        try {
            // If getMmkv returns null or anything here throws, value is still defaultValue, so a
            // missing key and a failed read look the same to the caller.
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                value = mmkv.decodeFloat(key, defaultValue)
            }
        } catch (e: Throwable) {
        }
        return value
    }


    fun getInt(key: String?, defaultValue: Int): Int {
        mmkvStore
        var value = defaultValue
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                value = mmkv.decodeInt(key, defaultValue)
            }
        } catch (e: Throwable) {
        }
        return value
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        mmkvStore
        var value = defaultValue
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                value = mmkv.decodeLong(key, defaultValue)
            }
        } catch (e: Throwable) {
        }
        return value
    }

    /**
     * Returns "" for an absent key, a null decode or a failure, so callers cannot tell these apart
     * from a stored empty string.
     */
    fun getString(key: String?): String {
        mmkvStore
        var value = ""
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                val stored = mmkv.decodeString(key)
                if (stored != null) {
                    value = stored
                }
            }
        } catch (e: Throwable) {
        }
        return value
    }


    @JvmStatic
    fun getStringSet(key: String?): Set<String?>? {
        mmkvStore
        var set: Set<String?>? = null
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                val stored = mmkv.decodeStringSet(key, null)
                if (stored != null) {
                    set = stored
                }
            }
        } catch (e: Throwable) {
        }
        return set
    }

    fun putFloat(key: String?, value: Float) {
        mmkvStore
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                mmkv.encode(key, value)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The value comes before the key here and in putLong, the reverse of putFloat and putBoolean.
     * The result is MMKV's encode result, or false when there is no instance or the call throws.
     */
    fun putInt(value: Int, key: String?): Boolean {
        mmkvStore
        var result = false
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                result = mmkv.encode(key, value)
            }
        } catch (e: Throwable) {
        }
        return result
    }

    fun putLong(value: Long, key: String?): Boolean {
        mmkvStore
        var result = false
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                result = mmkv.encode(key, value)
            }
        } catch (e: Throwable) {
        }
        return result
    }

    @JvmStatic
    fun putStringSet(key: String, set: Set<String?>?) {
        mmkvStore
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                mmkv.encode(key, set)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Does nothing when getMmkv yields no instance, and any failure is swallowed.
     */
    fun remove(key: String?) {
        mmkvStore
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                mmkv.removeValueForKey(key)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns encode's result, or false if there is no instance or the write throws.
     */
    fun putBoolean(key: String?, value: Boolean): Boolean {
        mmkvStore
        var result = false
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                result = mmkv.encode(key, value)
            }
        } catch (e: Throwable) {
        }
        return result
    }


    /**
     * Falls back to defaultValue on an absent key, a missing instance or any exception.
     */
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        mmkvStore
        var value = defaultValue
        try {
            val mmkv: MMKV? = StoreImpl.getMmkv()
            if (mmkv != null) {
                value = mmkv.decodeBool(key, defaultValue)
            }
        } catch (e: Throwable) {
        }
        return value
    }


}
