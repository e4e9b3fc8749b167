/*
 * Mirrors the system's active-session list into MusicHelper. A null or empty list clears the music
 * data; otherwise each new session gets a MediaControllerCallback.
 */
package com.lorvotec.widget.music

import android.media.session.MediaController
import android.media.session.MediaSessionManager

class ActiveSessionsListener : MediaSessionManager.OnActiveSessionsChangedListener {
    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        MusicHelper.activeSessions = controllers
        if (controllers.isNullOrEmpty()) {
            logDebug("MusicHelper", "OnActiveSessionsChangedListener list = null  resetMusicData")
            MusicHelper.resetMusicData()
        } else {
            controllers.forEach {
                // Callbacks are keyed by package name, so a package that already has a callback
                // gets no second one.
                if (!MusicHelper.controllerCallbacks.containsKey(it.packageName)) {
                    val callback = MediaControllerCallback(it)
                    MusicHelper.controllerCallbacks[it.packageName] = callback
                    it.registerCallback(callback)
                }
            }
        }
    }
}
