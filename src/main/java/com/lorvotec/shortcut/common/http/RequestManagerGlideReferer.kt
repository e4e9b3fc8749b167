package com.lorvotec.shortcut.common.http

// Builds the referer from the package name with its parts in reverse order
internal val RequestManagerGlideReferer = {
    val sb = StringBuilder("https://")
    val strArray = "widgetheme.icon.wallpaper.widgetsart".split(".")
    for (i in strArray.size - 1 downTo 0) {
        sb.append(strArray[i])
        if (i != 0) {
            sb.append(".")
        }
    }
    sb.append("/").toString()
}
