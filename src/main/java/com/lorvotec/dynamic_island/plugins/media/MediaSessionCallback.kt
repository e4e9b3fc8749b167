/*
 * Tracks one media session's playback state and metadata and pushes them into the shared
 * MediaSessionPlugin views. The constructor reads the first state and fills the UI when the
 * session is already playing. On each later change, onPlaybackStateChanged pauses, resumes,
 * refreshes in place, or closes the overlay and redraws through MediaUiUpdater. onSessionDestroyed
 * unregisters the callback and hides the island when this session was active. Callbacks share the
 * plugin's activeController, overlayActive and coverTitleHash, and the package-name checks stop an
 * inactive session from pausing or resuming the island.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import com.lorvotec.shortcut.common.extension.AnimatorEndListener

class MediaSessionCallback(
    mCurrent: MediaController,
    context: MediaSessionPlugin
) : MediaController.Callback() {

    val controller: MediaController? = mCurrent
    private val plugin: MediaSessionPlugin = context

    /**
     * playing mirrors the last state this callback saw, and applyMetadata draws nothing while it
     * is false.
     */
    private var playing = true

    /**
     * The last metadata this callback accepted, used to tell a song change from a plain state
     * change.
     */
    private var metadata: MediaMetadata? = null

    init {
        try {
            // A missing playback state counts as not playing, so nothing is drawn until a later
            // playing state arrives.
            playing = mCurrent.playbackState?.state == PlaybackState.STATE_PLAYING
            if (playing) {
                metadata = mCurrent.metadata
                applyMetadata()
            }
        } catch (e: Exception) {
            // Errors while reading the initial session state are ignored
        }
    }

    fun applyMetadata() {
        if (!playing) return
        // Reads the controller's current metadata, not the stored snapshot.
        controller?.metadata?.let { metadata ->
            val bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            val title = metadata.getText(MediaMetadata.METADATA_KEY_TITLE)?.toString() ?: ""
            val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""

            plugin.service?.showPlugin(plugin)
            plugin.titleView?.text = title
            plugin.artistView?.text = artist
            val cover = plugin.coverImage
            // The cover is only replaced when the title changes
            if (cover != null && bitmap != null && title.hashCode() != plugin.coverTitleHash) {
                cover.setImageBitmap(bitmap)
                plugin.coverTitleHash = title.hashCode()
            }

            // The pop-in scale animation runs only on the first draw after overlayActive turns
            // true, and only while the island is visible.
            if (plugin.overlayActive != true) {
                plugin.overlayActive = true
                if (plugin.visible) {
                    plugin.coverImage?.let { view ->
                        view.scaleY = 0f
                        view.scaleX = 0f
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener {
                                val scale = it.animatedValue as Float
                                view.scaleX = scale
                                view.scaleY = scale
                            }
                            duration = 300
                            addListener(AnimatorEndListener(null, 1))
                            start()
                        }
                    }
                }
            }

            // Drawing makes this controller the active one, so the package checks below then match
            // this session.
            plugin.activeController = controller
            plugin.onPlayerResumed(false)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        super.onPlaybackStateChanged(state)
        // A null state is ignored.
        state ?: return

        val controller = controller
        try {
            if (controller == null) {
                if (plugin.overlayActive == true && playing) {
                    plugin.onPlayerPaused(true)
                }
                return
            }

            // Without metadata only a pause can happen, and only when this package owns the active
            // controller.
            val currentMeta = controller.metadata
            if (currentMeta == null) {
                if (plugin.overlayActive == true && playing) {
                    if (plugin.activeController?.packageName == controller.packageName) {
                        plugin.onPlayerPaused(true)
                    }
                }
                return
            }

            val newPlaying = state.state == PlaybackState.STATE_PLAYING
            // Two missing titles never count as the same song.
            val isSameSong = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) != null &&
                metadata?.getString(MediaMetadata.METADATA_KEY_TITLE) == currentMeta.getString(MediaMetadata.METADATA_KEY_TITLE)

            // Same song while the overlay is shown: only the active package pauses or resumes the
            // island, then the texts are refreshed in place.
            if (isSameSong && plugin.overlayActive == true) {
                if (plugin.activeController?.packageName == controller.packageName) {
                    if (!newPlaying) plugin.onPlayerPaused(true)
                    else plugin.onPlayerResumed(true)
                }
                playing = newPlaying
                applyMetadata()
                return
            }

            // stateChanged must be computed before playing is overwritten.
            val stateChanged = playing != newPlaying
            playing = newPlaying

            if (plugin.activeController?.packageName == controller.packageName) {
                if (!playing) plugin.onPlayerPaused(false) else plugin.onPlayerResumed(true)
            }

            if (!playing) return

            // With no stored snapshot yet, songChanged is always true because currentMeta is not
            // null here.
            val songChanged = metadata != currentMeta
            if (!songChanged && !stateChanged) return

            metadata = currentMeta
            plugin.activeController = controller

            // When collapsed, the overlay is closed first and MediaUiUpdater with code 2 handles
            // the redraw, while an expanded island is updated in place.
            if (plugin.expanded == true) {
                applyMetadata()
            } else {
                plugin.closeOverlay(MediaUiUpdater(this, 2))
            }
        } catch (e: Exception) {
            // Any failure while handling the change hides the island.
            e.printStackTrace()
            plugin.animateOut()
        }
    }

    override fun onSessionDestroyed() {
        super.onSessionDestroyed()
        // The package is read before unregistering so it can be compared with the active
        // controller.
        val pkg = controller?.packageName
        var needResetActive = false

        controller?.apply {
            unregisterCallback(this@MediaSessionCallback)
            plugin.callbacksByPackage.remove(packageName)
            if (pkg == plugin.activeController?.packageName) {
                plugin.activeController = null
                needResetActive = true
            }
        }

        // The island is hidden only if this session was active, the overlay was showing and this
        // callback last saw it playing.
        if (plugin.overlayActive == true && playing && needResetActive) {
            plugin.animateOut()
        }
    }
}
