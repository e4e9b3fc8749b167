package com.lorvotec.shortcut.common.utils

/**
 * Installed over the default uncaught exception handler; every uncaught exception still reaches
 * the handler that was installed before it.
 */
class CrashHandler(private val oldHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        oldHandler?.uncaughtException(thread, throwable)
    }
}
