/*
 * Reacts to one media session's changes and forwards them to MusicHelper. Metadata and
 * playback-state events both pass through handlePlaybackState, which updates the shared music data
 * only for a playing session or for the session that is already current. When the session is
 * destroyed, the callback unregisters itself and drops its map entry. It then hands the widget to
 * another playing session or resets it.
 */
package com.lorvotec.widget.music

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState

class MediaControllerCallback(val controller: MediaController) : MediaController.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        super.onMetadataChanged(metadata)
        metadata?.let {
            logDebug("MusicHelper", "onMetadataChanged")
            handlePlaybackState(controller.playbackState)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        super.onPlaybackStateChanged(state)
        logDebug("MusicHelper", "onPlaybackStateChanged")
        handlePlaybackState(state)
    }

    fun handlePlaybackState(state: PlaybackState?) {
        try {
            val isPlaying = state?.state == PlaybackState.STATE_PLAYING
            val notificationPkg = controller.packageName
            val playingPkg = MusicHelper.currentController?.packageName
            // For example, a paused session that is currentController still updates, so the widget
            // shows the pause. A paused session from another package is ignored.
            if (isPlaying || notificationPkg == playingPkg) {
                MusicHelper.updateMusicData(controller)
            }
        } catch (_: Throwable) {
        }
    }

    override fun onSessionDestroyed() {
        super.onSessionDestroyed()
        try {
            controller.unregisterCallback(this)
            logDebug("MusicHelper", "onSessionDestroyed pkg = ${controller.packageName}")
            MusicHelper.controllerCallbacks.remove(controller.packageName)
            // Matching the destroyed package in the branch below also resets, so the widget does
            // not show a session that is going away.
            val playing = MusicHelper.findPlayingController()
            when {
                playing == null -> {
                    logDebug("MusicHelper", "onSessionDestroyed resetMusicData")
                    MusicHelper.resetMusicData()
                }
                playing.packageName == controller.packageName -> {
                    logDebug("MusicHelper", "onSessionDestroyed resetMusicData")
                    MusicHelper.resetMusicData()
                }
                else -> {
                    logDebug("MusicHelper", "onSessionDestroyed updateMusicData")
                    MusicHelper.updateMusicData(playing)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
