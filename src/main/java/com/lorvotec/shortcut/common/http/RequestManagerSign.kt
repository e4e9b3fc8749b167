package com.lorvotec.shortcut.common.http

import java.util.Locale

/**
 * Each value follows its field name in a fixed order, and the joined string is then passed to
 * md5.
 */
val RequestManagerSign = {
    md5(
        String.format(
            Locale.ENGLISH,
            "app_key%1\$sapp_version%2\$sduid%3\$s",
            RequestManager.appKey,
            RequestManager.appId.toString(),
            RequestManager.duid
        )
    )
}
