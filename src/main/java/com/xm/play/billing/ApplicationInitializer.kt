/*
 * Supplies the application instance, read from AppContextHolder each time it is invoked.
 */
package com.xm.play.billing

import app.AppContextHolder
import com.lorvotec.shortcut.ShortCutApplication

internal object ApplicationInitializer : () -> ShortCutApplication {
    override fun invoke(): ShortCutApplication {
        return AppContextHolder.getApplication()
    }
}
