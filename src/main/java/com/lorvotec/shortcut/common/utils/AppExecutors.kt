package com.lorvotec.shortcut.common.utils

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared background pool, built on first use by CommonExecutorFactory. Pool sizes follow
 * the CPU count as AsyncTask's did. The functions are the names callers reach it by.
 */
object AppExecutors {

    private val cpuCount = Runtime.getRuntime().availableProcessors()

    val corePoolSize = maxOf(2, minOf(cpuCount - 1, 4))

    val maxPoolSize = cpuCount * 2 + 1

    val threadCount = AtomicInteger(1)

    @get:JvmName("executorValue")
    val executor: ThreadPoolExecutor by lazy(CommonExecutorFactory)

    fun executor(): ThreadPoolExecutor = executor

    fun getExecutor(): ThreadPoolExecutor = executor

    fun io(): ThreadPoolExecutor = executor

    fun instance(): ThreadPoolExecutor = executor

    fun getInstance(): ThreadPoolExecutor = executor
}
