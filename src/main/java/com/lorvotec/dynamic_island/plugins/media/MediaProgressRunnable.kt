package com.lorvotec.dynamic_island.plugins.media

import android.media.MediaMetadata

/**
 * While the media island is expanded and playing, moves the seek bar and the elapsed and remaining
 * times once a second. A drag on the seek bar (isReady) leaves the bar alone.
 */
class MediaProgressRunnable(private val plugin: MediaSessionPlugin) : Runnable {
    override fun run() {
        plugin.mainHandler.removeCallbacks(this)
        if (!plugin.expanded) return
        val controller = plugin.activeController ?: return
        val position = controller.playbackState?.position ?: return
        val duration = controller.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
        plugin.elapsedView?.text = plugin.getTrackText(position)
        if (duration > 0) {
            plugin.remainingView?.text = plugin.getTrackText((duration - position).coerceAtLeast(0))
            if (!plugin.isReady) plugin.progressBar?.progress = (position * 100 / duration).toInt()
        }
        plugin.mainHandler.postDelayed(this, 1000)
    }
}
