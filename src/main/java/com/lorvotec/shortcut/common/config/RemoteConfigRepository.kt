/*
 * Wraps a lazily created FirebaseRemoteConfig instance with per-key caches and a single in-flight
 * fetch. getString2 and getLong2 return the cached value, otherwise read the config and cache a
 * non-empty or non-zero result, otherwise return the default; the top-level functions delegate to
 * them. fetchRemoteConfig starts fetchAndActivate only when neither fetched nor fetching is set,
 * and otherwise invokes the callback at once.
 */
package com.lorvotec.shortcut.common.config

import android.os.SystemClock
import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvotec.shortcut.app.wallpaper.fragment.MultiCallbackListener
import java.util.concurrent.ConcurrentHashMap

object RemoteConfigRepository {
    /**
     * Lazy, so FirebaseRemoteConfig.getInstance() runs only on first access to remoteConfig.
     */
    private val remoteConfigLazy = lazy { FirebaseRemoteConfig.getInstance() }
    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value
    /**
     * Nothing in this file clears the caches, so once a key is cached, later activated values for
     * it are not read here.
     */
    val stringCache = ConcurrentHashMap<String, String>()
    val longCache = ConcurrentHashMap<String, Long>()

    var fetched = false
    var fetching = false
    var resetPending = false

    /**
     * Set at startup when the stored version code is older than this build's.
     */
    var upgradedUser = false

    fun getString2(key: String, defaultValue: String): String {
        try {
            val cache = stringCache[key]
            // A cached empty string counts as absent. If the config also yields "", the default is
            // returned and nothing is cached.
            if (!TextUtils.isEmpty(cache)) return cache!!
            val config = remoteConfig.getString(key)
            if (!TextUtils.isEmpty(config)) {
                stringCache[key] = config
                return config
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    fun getLong2(key: String, defaultValue: Long): Long {
        try {
            val cache = longCache[key]
            // Zero means unset. For example, getLong2("k", 5) returns 5 when the remote value is 0
            // and caches nothing.
            if (cache != null && cache != 0L) return cache
            val config = remoteConfig.getLong(key)
            if (config != 0L) {
                longCache[key] = config
                return config
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    fun fetchRemoteConfig(block: (() -> Unit)?) {
        // A call made while fetching is true invokes block immediately rather than waiting for the
        // running fetch.
        if (!fetched && !fetching) {
            try {
                fetching = true
                SystemClock.elapsedRealtime()
                // A pending reset clears the stored config before the new fetch and is consumed
                // once.
                if (resetPending) {
                    remoteConfig.reset()
                    resetPending = false
                }
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(MultiCallbackListener(block, 2))
                remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener())
            } catch (e: Exception) {
                block?.invoke()
                e.printStackTrace()
            }
        } else {
            block?.invoke()
        }
    }
}

fun getString2(key: String, defaultValue: String): String = RemoteConfigRepository.getString2(key, defaultValue)

fun getLong2(key: String, defaultValue: Long): Long = RemoteConfigRepository.getLong2(key, defaultValue)

/**
 * The receiver is the config key.
 */
fun String.getConfigRemoteValue(defaultValue: String): String = RemoteConfigRepository.getString2(this, defaultValue)
