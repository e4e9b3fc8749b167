package com.lorvotec.shortcut.common.push

/**
 * The resource a push or deep link asked to open: kept from the launch intent's extras until
 * the main screen opens it.
 */
object PushHelper {
    var detailShown = false
    var pendingTitle = ""
    var pendingMessage = ""
}
