package com.lorvotec.shortcut.common.utils

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * The shared background pool for saves and other short blocking work, sized as AsyncTask's
 * thread pool.
 */
object AppExecutors {

    private val cpuCount = Runtime.getRuntime().availableProcessors()

    val corePoolSize = maxOf(2, minOf(cpuCount - 1, 4))

    val maxPoolSize = cpuCount * 2 + 1

    val threadCount = AtomicInteger(1)

    private val pool: ThreadPoolExecutor by lazy(CommonExecutorFactory)

    @JvmStatic
    fun executor(): ThreadPoolExecutor = pool
}
