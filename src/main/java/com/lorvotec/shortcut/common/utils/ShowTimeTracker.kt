/*
 * Logs a show analytics event only when an item stayed visible long enough. markStart stamps the
 * time for a key, and reportShow compares the elapsed time with a remote threshold (default 1000
 * ms). The stamp is then cleared whether or not the event was logged.
 */
package com.lorvotec.shortcut.common.utils

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.collection.ArrayMap
import com.lorvotec.shortcut.common.config.RemoteConfigRepository

/**
 * Show 时间追踪器
 *
 * 记录曝光开始时间，停留时长达到阈值时上报 show。
 */
object ShowTimeTracker {

    val startTimes = ArrayMap<String, Long>()
    var showTime: Long? = null

    fun markStart(key: String?) {
        if (key == null) return
        startTimes[key] = System.currentTimeMillis()
    }

    fun reportShow(layoutType: String, key: String?, category: String?) {
        if (key == null) return
        val start = startTimes[key] ?: return
        // The threshold is cached in showTime after the first read. With 1000, a report 1500 ms
        // after markStart logs the event, while one after 800 ms does not.
        val time = showTime ?: RemoteConfigRepository.getLong2("showtime", 1000).also { showTime = it }
        if (time != null && System.currentTimeMillis() - start >= time) {
            val params = Bundle().apply {
                putString("name", key)
                category?.let { putString("category", it) }
            }
            AnalyticsLogger.logEvent(layoutType, "show", params)
        }
        startTimes.remove(key)
    }
}
