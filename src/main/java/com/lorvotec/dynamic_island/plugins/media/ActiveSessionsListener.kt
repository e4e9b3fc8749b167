/*
 * Registers one MediaSessionCallback per package whenever the active media sessions change, and
 * stores each in the plugin's callbacksByPackage map.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.media.session.MediaController
import android.media.session.MediaSessionManager

class ActiveSessionsListener(
    private val plugin: MediaSessionPlugin
) : MediaSessionManager.OnActiveSessionsChangedListener {
    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        controllers?.forEach { c ->
            if (plugin.callbacksByPackage[c.packageName] == null) {
                val cb = MediaSessionCallback(c, plugin)
                plugin.callbacksByPackage[c.packageName] = cb
                c.registerCallback(cb)
            }
        }
    }
}
