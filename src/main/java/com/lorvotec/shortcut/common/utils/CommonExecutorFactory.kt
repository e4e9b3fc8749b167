/*
 * Function object that builds a new bounded thread pool, sized from AppExecutors, each time it is
 * invoked.
 */
package com.lorvotec.shortcut.common.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object CommonExecutorFactory : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor {
        // The queue holds 2048 tasks. Threads beyond the core count start only when the queue is
        // full, and once the maximum is busy the oldest queued task is dropped in favour of the
        // new one.
        val executor = ThreadPoolExecutor(
            AppExecutors.corePoolSize,
            AppExecutors.maxPoolSize,
            30L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(2048),
            ThreadFactory { newThread(it) },
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
        // Core threads also exit after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true)
        return executor
    }

    private fun newThread(r: Runnable): Thread =
        Thread(r, "AsyncTask #${AppExecutors.threadCount.getAndIncrement()}")
}
