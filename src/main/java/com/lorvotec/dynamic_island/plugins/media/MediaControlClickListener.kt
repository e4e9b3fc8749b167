/*
 * Turns a click on a media button into a transport command on the plugin's active controller. The
 * command depends on the action code given at construction: 0 toggles play and pause, 1 skips to
 * the next item, and any other value skips to the previous one. A click does nothing while no
 * controller is active.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.media.session.PlaybackState
import android.view.View

class MediaControlClickListener(
    private val plugin: MediaSessionPlugin,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // STATE_PAUSED, STATE_STOPPED, STATE_NONE or a missing state triggers play; any other
            // state triggers pause.
            0 -> {
                val c = plugin.activeController ?: return
                val state = c.playbackState?.state
                // The state is read from the captured controller, but the command goes through
                // plugin.activeController again, so a controller cleared in between gets no call.
                if (state == null || state == PlaybackState.STATE_PAUSED ||
                    state == PlaybackState.STATE_STOPPED || state == PlaybackState.STATE_NONE
                ) plugin.activeController?.transportControls?.play()
                else plugin.activeController?.transportControls?.pause()
            }
            1 -> {
                plugin.activeController?.transportControls?.skipToNext()
            }
            else -> {
                plugin.activeController?.transportControls?.skipToPrevious()
            }
        }
    }
}
