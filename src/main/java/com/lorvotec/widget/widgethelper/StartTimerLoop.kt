/*
 * Refreshes music-category widgets with a time-change action while MusicHelper reports active
 * playback.
 */
package com.lorvotec.widget.widgethelper

import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.music.MusicHelper
import kotlinx.coroutines.delay

internal suspend fun startTimerLoop() {
    while (MusicHelper.isPlaybackActive()) {
        val playbackSpeed = MusicHelper.currentController?.playbackState?.playbackSpeed ?: 1.0f
        // Speed 2.0 gives 500 ms between updates.
        val intervalMillis = (1000 / playbackSpeed).toLong()
        delay(intervalMillis)
        // The update comes after the delay, so one last update can still fire if playback stops
        // during the wait.
        WidgetUpdateHelper.updateWidgetsForCategory(
            "music",
            "android.lorvotec.widget.action.MUSIC_TIME_CHANGE"
        )
    }
}
