/*
 * Holds the one shared music state behind the music widgets and ties it to the system media
 * sessions. initMediaSessionManager must run first: it fetches the active sessions, registers one
 * MediaControllerCallback per package and installs the ActiveSessionsListener. Those callbacks
 * then call updateMusicData, which copies a controller's metadata into the fields and redraws the
 * widgets, or resetMusicData, which drops the current controller and art. Widget code reads the
 * fields and calls isPlaybackActive to decide whether its per-second timer keeps running.
 */
package com.lorvotec.widget.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.AppContextHolder
import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiverService
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.widgethelper.MusicWidgetHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Logging hook; it does nothing.
 */
internal fun logDebug(tag: String, msg: String) {
}

object MusicHelper {
    var activeSessions: List<MediaController>? = null
    /**
     * This is the controller whose metadata was last copied, and it is null after a reset.
     * Callbacks compare against it so they keep following a paused current session.
     */
    var currentController: MediaController? = null
    internal val sessionsListener = ActiveSessionsListener()
    // Formats a duration, so it must not be shifted by the device time zone
    internal val durationSdf by lazy { SimpleDateFormat("m:ss").apply { timeZone = TimeZone.getTimeZone("UTC") } }
    internal val sessionManagerInitialized = AtomicBoolean(false)
    internal val metadataPending = AtomicBoolean(false)
    var title: String? = null
    var artist: String? = null
    var albumArt: Bitmap? = null
    /**
     * The value is -1 until the first metadata is read. After that it is whatever
     * METADATA_KEY_DURATION holds, which is 0 when the key is absent.
     */
    var durationMs = -1L
    var durationText: String? = null
    /**
     * There is one callback per package name, and a package's entry is removed only when its
     * session is destroyed.
     */
    val controllerCallbacks = HashMap<String, MediaControllerCallback>()

    /**
     * With no argument, this uses the first playing session. If none is playing, or the chosen
     * controller has no metadata, all fields keep their values.
     */
    fun updateMusicData(mediaController: MediaController? = null) {
        val controller = mediaController ?: findPlayingController()
        if (controller == null) return
        var metadata = controller.metadata
        if (metadata != null) {
            metadataPending.getAndSet(false)
            currentController = controller
            var newTitle = try {
                metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
            } catch (_: Exception) {
                ""
            }
            var bitmap = try {
                metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            } catch (e: Exception) {
                logDebug("MusicHelper", "get METADATA_KEY_ALBUM_ART bitmap error = $e")
                null
            }
            if (bitmap == null) {
                bitmap = try {
                    metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
                } catch (e: Exception) {
                    logDebug("MusicHelper", "get METADATA_KEY_ART bitmap error = $e")
                    null
                }
            }
            // The previous art is kept when the title is unchanged and this metadata carries none,
            // so an update without a bitmap does not blank the widget.
            if (newTitle == title && bitmap == null) bitmap = albumArt
            val newArtist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
            title = newTitle
            artist = newArtist
            durationMs = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
            // For example, 185000 ms formats as 3:05. The UTC zone stops a device offset, such as
            // a half-hour one, from shifting the minutes.
            durationText = durationSdf.format(Date(durationMs))
            var isPlaying = controller.playbackState?.state == PlaybackState.STATE_PLAYING
            logDebug("MusicHelper", "title = $title bitmap = $bitmap  isPlaying = $isPlaying")
            albumArt = bitmap
            WidgetUpdateHelper.updateWidgetsForCategory(
                "music",
                "android.lorvotec.widget.action.MUSIC_DATA_CHANGE"
            )
        }
    }

    /**
     * Returns the first session in list order that reports STATE_PLAYING. An empty or null list,
     * or any exception while reading states, gives null.
     */
    fun findPlayingController(): MediaController? {
        try {
            for (controller in activeSessions ?: emptyList()) {
                if (PlaybackState.STATE_PLAYING == controller.playbackState?.state) {
                    return controller
                }
            }
        } catch (_: Exception) {
        }
        return null
    }

    fun initMediaSessionManager() {
        val start = sessionManagerInitialized.get()
        if (start) return
        // The flag is set before launching, so calls that arrive while the coroutine is pending
        // return early. It is reset only when setup throws, which lets a later call retry.
        sessionManagerInitialized.compareAndSet(false, true)
        AppDispatchers.main.launch {
            try {
                val context = AppContextHolder.getContext()
                val mediaSessionManager =
                    context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                val component = ComponentName(context, NotificationReceiverService::class.java)

                // getActiveSessions needs this notification listener component to be enabled.
                // Otherwise it throws SecurityException, which lands in the catch and clears the
                // flag.
                activeSessions = mediaSessionManager.getActiveSessions(component)
                activeSessions?.forEach {
                    if (!controllerCallbacks.containsKey(it.packageName)) {
                        val callback = MediaControllerCallback(it)
                        controllerCallbacks[it.packageName] = callback
                        it.registerCallback(callback)
                    }
                }

                // Removing the listener first keeps a retried setup from leaving the same listener
                // registered twice.
                mediaSessionManager.removeOnActiveSessionsChangedListener(sessionsListener)
                mediaSessionManager.addOnActiveSessionsChangedListener(sessionsListener, component)
                findPlayingController()?.apply { updateMusicData(this) }
                logDebug("MusicHelper", "initMediaSessionManager")
            } catch (e: Exception) {
                sessionManagerInitialized.set(false)
                logDebug("MusicHelper", "initMediaSessionManager error = $e")
            }
        }
    }

    /**
     * Whether this app's notification listener is enabled.
     */
    fun isNotificationListenerEnabled(): Boolean {
        return try {
            val context = AppContextHolder.getContext()
            val packageNames =
                NotificationManagerCompat.getEnabledListenerPackages(context)
            packageNames.contains(context.packageName)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Whether music is playing and has album art; otherwise the music widget timer is stopped.
     */
    fun isPlaybackActive(): Boolean {
        val active = currentController?.playbackState?.state == PlaybackState.STATE_PLAYING
                && albumArt != null
        if (!active) {
            val timerJob = MusicWidgetHelper.timerJob
            // Every caller that finds playback inactive also stops and clears the widget timer.
            if (timerJob?.isActive == true) timerJob.cancel()
            MusicWidgetHelper.timerJob = null
        }
        return active
    }

    /** Redraws every music widget with the current playback position (the once-a-second timer). */
    fun updateMusicWidgets() {
        WidgetUpdateHelper.updateWidgetsForCategory(
            "music",
            "android.lorvotec.widget.action.MUSIC_TIME_CHANGE"
        )
    }

    /**
     * Does nothing when no controller is current. Title, artist and duration keep their values;
     * only the art and the controller are cleared.
     */
    fun resetMusicData() {
        currentController?.let {
            albumArt = null
            currentController = null
            // The widget reset is posted after 600 ms. Because currentController is already null,
            // further calls in that window schedule nothing.
            AppDispatchers.main.launch {
                delay(600)
                WidgetUpdateHelper.updateWidgetsForCategory(
                    "music",
                    "android.lorvotec.widget.action.MUSIC_RESET"
                )
            }
        }
    }

    fun openNotificationListenerSettings() {
        try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            // This flag is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextHolder.getContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
