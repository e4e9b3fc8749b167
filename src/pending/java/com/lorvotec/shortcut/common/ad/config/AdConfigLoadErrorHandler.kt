/*
 * Failure handler for an ad config load; it keeps an AdConfigCallback without calling it and
 * discards the error's string.
 */
package com.lorvotec.shortcut.common.ad.config

import adcallback.AdConfigCallback

internal class AdConfigLoadErrorHandler(
    private val adConfigCallback: AdConfigCallback,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.toString()
        // Every failure ends in a NullPointerException.
        throw NullPointerException()
    }
}
