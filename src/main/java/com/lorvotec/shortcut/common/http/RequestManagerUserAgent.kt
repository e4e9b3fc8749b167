package com.lorvotec.shortcut.common.http

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * Falls back to US and en when isHeaderSafe returns false for the locale's country or language.
 * Locale.US keeps the formatted digits ASCII.
 */
internal val RequestManagerUserAgent = {
    val locale: Locale = Locale.getDefault()
    val rawCountry = locale.country
    val rawLanguage = locale.language
    val country: String = if (!isHeaderSafe(rawCountry)) "US" else rawCountry
    val language: String = if (!isHeaderSafe(rawLanguage)) "en" else rawLanguage
    String.format(
        Locale.US,
        "%1\$s/%2\$s (%3\$s/%4\$s) Country/%5\$s Language/%6\$s System/android Version/%7\$s Screen/%8\$s",
        RequestManager.packageName,
        RequestManager.appId.toString(),
        RequestManager.duid,
        RequestManager.appKey,
        country,
        language,
        Build.VERSION.SDK_INT.toString(),
        Resources.getSystem().displayMetrics.densityDpi.toString()
    )
}
