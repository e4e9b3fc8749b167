/*
 * Shows a media-playback card inside a floating overlay, driven by the device's active media
 * sessions. attach inflates the card, binds its views and registers a sessions-changed listener
 * plus one MediaController callback per package; detach and unregisterCallbacks undo that
 * registration. onPlayerResumed and onPlayerPaused react to play state by swapping the play icon,
 * pausing or resuming the Lottie animation, pointing the visualizer at a player and scheduling or
 * cancelling a hide job. expand widens the overlay window to nearly the full screen and collapse
 * hands back the service's own size. The flags expanded, resumable, overlayActive and visible,
 * shared by all these methods, decide which steps run.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.res.Configuration
import android.content.res.Resources
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiverService
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService
import com.lorvotec.dynamic_island.ui.widget.SongVisualizer
import com.lorvotec.shortcut.common.extension.AnimatorEndListener
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.utils.MmkvStore
import notification.DynamicIslandConfig
import notification.IslandController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import widgetheme.icon.wallpaper.widgetsart.R

@Suppress("DEPRECATION")
class MediaSessionPlugin : IslandController() {

    /**
     * Both formatters are shared instances, and SimpleDateFormat is not thread-safe, so
     * getTrackText must only be called from one thread at a time.
     */
    val longTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val shortTimeFormat = SimpleDateFormat("mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    val enabledKey = "MediaSessionPluginEnabled"
    /**
     * Keyed by package name, so each package holds at most one registered callback;
     * unregisterCallbacks empties it.
     */
    val callbacksByPackage = HashMap<String, MediaSessionCallback>()

    val mainHandler = Handler(Looper.getMainLooper())

    var rootView: View? = null
    var position = 0
    var animator: ValueAnimator? = null
    var backgroundImage: ShapeableImageView? = null
    var coverImage: ShapeableImageView? = null
    var titleView: TextView? = null
    var artistView: TextView? = null
    var progressBar: SeekBar? = null
    var elapsedView: TextView? = null
    var remainingView: TextView? = null
    var playPauseButton: ImageView? = null
    var backButton: ImageView? = null
    var nextButton: ImageView? = null
    var playingAnimation: LottieAnimationView? = null

    /**
     * Filled by bindViews with seven views that resetViews hides; the title and the cover are not
     * in it, so they stay visible.
     */
    var controlViews: List<View?>? = null
    var expanded = false
    var isReady = false
    var service: DynamicIslandAccessibilityService? = null
    var activeController: MediaController? = null
    var visualizer: SongVisualizer? = null
    var sessionManager: MediaSessionManager? = null
    var overlayActive = false
    var resumable = false
    var visible = false
    /**
     * At most one hide-after-pause coroutine is kept; each new one cancels the previous.
     */
    var pauseJob: Job? = null
    var coverTitleHash = 0

    val hideRunnable = MediaProgressRunnable(this)
    val showCallback = MediaUiUpdater(this, 1)
    val hideCallback = MediaUiUpdater(this, 0)
    val sessionsChangedListener = ActiveSessionsListener(this)

    override fun name(): String {
        return "MediaSessionPlugin"
    }

    override fun enabledKey(): String {
        return enabledKey
    }

    override fun isEnabled(): Boolean {
        return MmkvStore.getBoolean("dynamic_island_media_switch", true)
    }

    override fun createView(): View? {
        if (rootView == null) {
            // The service is only set in attach, so before attach this leaves rootView null and
            // bindViews finds no views.
            rootView = service?.let { LayoutInflater.from(it).inflate(R.layout.media_session_layout, null) }
            bindViews()
        }
        return rootView
    }

    override fun animateIn() {
        val view = rootView ?: return
        // Both flags start false on every entrance; onClick needs expanded and resumable to be
        // true before it opens the player.
        resumable = false
        expanded = false
        playingAnimation?.playAnimation()

        // The starting pose is applied only when no animator is recorded, and onDetached clears
        // it. After a detach the card therefore starts at alpha 0 and scaleX 0.3, matching the
        // animator's first value of 0.3.
        if (animator == null) {
            resetViews()
            backgroundImage?.apply { shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(RelativeCornerSize(0.5f)).build() }
            coverImage?.apply { scaleX = 1.0f; scaleY = 1.0f }
            rootView?.apply { alpha = 0.0f; scaleX = 0.3f }
        }

        val newAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener(ViewSlideUpdateListener(view, 1))
            duration = 800L
            addListener(TypedAnimatorListener(this@MediaSessionPlugin, view, 1))
        }
        animator = newAnimator
        newAnimator.start()
    }

    override fun onClick() {
        if (!expanded) return
        val view = rootView ?: return
        val layoutParams = view.layoutParams ?: return
        val options = service
        // Guards against a layout whose width equals the service's collapsed width: clicks there
        // do nothing even while expanded is set.
        if (options != null && layoutParams.width == options.width) return
        if (!resumable) return
        val activeController = activeController ?: return
        val activeActivity = activeController.packageName ?: return
        val service = service ?: return

        // Fall back to launching the app when there is no session activity or sending it fails.
        try {
            // sessionActivity is the PendingIntent the player app published for its UI; send can
            // throw if that intent was cancelled.
            val activity = activeController?.sessionActivity
            if (activity != null) {
                activity.send()
            } else {
                SystemUtils.launchPackageShortcut(service, activeActivity)
            }
        } catch (exception: Throwable) {
            SystemUtils.launchPackageShortcut(service, activeActivity)
        }
    }

    override fun attach(context: DynamicIslandAccessibilityService) {
        // Drops callbacks left over from an earlier attach so that controllers are not registered
        // twice.
        unregisterCallbacks()
        service = context
        // A fresh view is inflated even if createView already built one, so every field is rebound
        // to the new hierarchy.
        rootView = LayoutInflater.from(context).inflate(R.layout.media_session_layout, null)
        bindViews()
        val service = service ?: return
        val mediaSessionManager = service.getSystemService("media_session") as MediaSessionManager?
        sessionManager = mediaSessionManager
        if (mediaSessionManager == null) return
        val listener = sessionsChangedListener
        // The listener is removed before it is added, so calling attach again does not register it
        // twice.
        mediaSessionManager.removeOnActiveSessionsChangedListener(listener)
        mediaSessionManager.addOnActiveSessionsChangedListener(listener, ComponentName(service, NotificationReceiverService::class.java))
        // The component passed here must be an enabled notification listener, or the platform
        // refuses the session list with a SecurityException, which nothing here catches.
        val activeSessions = mediaSessionManager.getActiveSessions(ComponentName(service, NotificationReceiverService::class.java))
        for (controller in activeSessions) {
            // When one package has several sessions, only the first controller seen gets a
            // callback.
            if (callbacksByPackage[controller.packageName] != null) {
                continue
            }
            val callback = MediaSessionCallback(controller, this@MediaSessionPlugin)
            callbacksByPackage[controller.packageName] = callback
            controller.registerCallback(callback)
        }
    }

    override fun detach() {
        position = 0
        val visualizer = visualizer
        if (visualizer != null) {
            val audioVisualization = visualizer.visualizer
            if (audioVisualization != null) {
                // Releasing the audio visualization frees the platform audio capture; clearing the
                // waveform and invalidating blanks the drawn bars.
                audioVisualization.release()
                visualizer.waveform = null
                visualizer.invalidate()
            }
        }
        sessionManager?.removeOnActiveSessionsChangedListener(sessionsChangedListener)
        // Each callback is unregistered from the controller it was registered on.
        unregisterCallbacks()
        sessionManager = null
        activeController = null
        rootView = null
    }

    override fun expand(): Boolean {
        if (expanded) return true
        val service = service ?: return false
        val onExpandCallback = ExpandLayoutAction(this@MediaSessionPlugin)
        val overlayView = service.overlayView ?: return false
        val parent = overlayView.parent
        if (parent == null || overlayView.windowToken == null) return false
        val layoutParams = overlayView.layoutParams as WindowManager.LayoutParams? ?: return false
        expanded = true
        // Worked example: on a 1080 px screen where 20 dp is 55 px, width is 1025, so
        // expandedHeight is (1025 × 0.544).toInt() = 557. The coerceAtLeast call keeps the card
        // from becoming narrower than the collapsed island.
        val width = SystemUtils.screenWidth - SystemUtils.dipToPxFloat(20)
        val expandedWidth = width.toInt().coerceAtLeast(service.width)
        val expandedHeight = (expandedWidth * 0.544f).toInt()
        // In portrait the card is centred: (1080 − 1025) / 2 = 27 px with integer division.
        val dynamicIslandXFactor = if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (SystemUtils.screenWidth - expandedWidth) / 2
        } else {
            val extras = service.extras
            val factor = if (extras.containsKey("service_x_factor")) {
                extras.getFloat("service_x_factor")
            } else DynamicIslandConfig.getDynamicIslandXFactor()
            // RTL mirrors the stored factor, so 0.2 becomes 0.8 and the offset is measured from
            // the opposite side.
            val adjustedFactor = if (SystemUtils.isRtlLayout()) 1.0f - factor else factor
            (adjustedFactor * (SystemUtils.getScreenHeight() - expandedWidth)).toInt()
        }
        // The new x is written both to the service and to the window params before updateLayout,
        // so later reads of xPosition match the window.
        service.xPosition = dynamicIslandXFactor
        layoutParams.width = expandedWidth
        layoutParams.height = expandedHeight
        layoutParams.x = dynamicIslandXFactor
        service.updateLayout(layoutParams)
        // The layout action receives the same size and x that were just applied to the window.
        onExpandCallback(expandedWidth, expandedHeight, dynamicIslandXFactor)
        return false
    }

    override fun collapse() {
        if (!expanded) return
        // The flag is cleared before the window checks, so a missing overlay still leaves the
        // plugin marked collapsed.
        expanded = false
        val service = service ?: return
        val onCollapseCallback = CollapseLayoutAction(this@MediaSessionPlugin)
        val overlayView = service.overlayView ?: return
        val parent = overlayView.parent
        if (parent == null || (overlayView.windowToken == null || parent == null)) return
        // Restores the service's own width, height and default x instead of values saved by
        // expand.
        onCollapseCallback(service.width, service.height, service.defaultX)
    }

    override fun updateLayout() {
        val service = service ?: return
        val layoutParams = rootView?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = service.width
            layoutParams.height = service.height
            // The params are assigned back to the view so that the size change triggers a new
            // layout pass.
            rootView?.layoutParams = layoutParams
        }
    }

    override fun onDetached() {
        val animator = animator
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
        position = 0
        this.animator = null
        visible = false
        resumable = false
        // Removing the queued runnable keeps it from touching views after the plugin is detached.
        mainHandler.removeCallbacks(hideRunnable)
    }

    fun bindViews() {
        progressBar = rootView?.findViewById(R.id.progressBar)
        elapsedView = rootView?.findViewById(R.id.elapsed)
        remainingView = rootView?.findViewById(R.id.remaining)
        playPauseButton = rootView?.findViewById(R.id.pause_play)
        playingAnimation = rootView?.findViewById(R.id.lav_media_playing)
        nextButton = rootView?.findViewById(R.id.next_play)
        backButton = rootView?.findViewById(R.id.back_play)
        coverImage = rootView?.findViewById(R.id.cover)
        backgroundImage = rootView?.findViewById(R.id.media_background)
        // Each control gets its own MediaControlClickListener; the int argument tells the listener
        // which control it serves.
        playPauseButton?.setOnClickListener(MediaControlClickListener(this, 0))
        titleView = rootView?.findViewById(R.id.title)
        artistView = rootView?.findViewById(R.id.artist_subtitle)
        // A TextView with marquee ellipsizing only scrolls while it is selected, so selecting both
        // titles lets long text scroll.
        titleView?.isSelected = true
        artistView?.isSelected = true
        controlViews = listOf(artistView, elapsedView, progressBar, remainingView, playPauseButton, backButton, nextButton)
        nextButton?.setOnClickListener(MediaControlClickListener(this, 1))
        backButton?.setOnClickListener(MediaControlClickListener(this, 2))
        progressBar?.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 0))
        visualizer = rootView?.findViewById(R.id.visualizer)
    }

    fun resetViews() {
        // Corner size 0.5 relative to the shortest side rounds the cover into a circle or pill for
        // the compact state.
        coverImage?.apply { shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(RelativeCornerSize(0.5f)).build() }
        controlViews?.forEach { it?.visibility = View.GONE }
    }

    fun closeOverlay(callBack: MediaUiUpdater) {
        // The cover shrinks from scale 1 to 0 over 300 ms, and the callback runs at the
        // animation's end. Otherwise the close is deferred to a main-thread coroutine.
        if (overlayActive && visible) {
            val imageView = coverImage
            if (imageView != null) {
                val closeOverlayCallback = CloseOverlayAction(callBack)
                imageView.scaleY = 1.0f
                imageView.scaleX = 1.0f
                ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                    addUpdateListener(ViewSlideUpdateListener(imageView, 3))
                    duration = 300L
                    addListener(AnimatorEndListener(closeOverlayCallback, 0))
                    start()
                }
            }
        } else {
            AppDispatchers.main.launch {
                closeOverlayAfterDelay(callBack)
            }
        }
        // The flag is cleared at once in both branches, before the animation or the coroutine
        // finishes.
        overlayActive = false
    }

    fun onPlayerResumed(isFavourite: Boolean) {
        // The icon is only changed when the expanded card and the flag agree, but the Lottie
        // animation resumes either way.
        if (expanded && isFavourite) {
            playPauseButton?.setImageResource(R.drawable.ic_media_pause)
        }
        if (playingAnimation?.isAnimating == false) {
            playingAnimation?.resumeAnimation()
        }
        val activeController = activeController ?: return
        val activeSessions = sessionManager ?: return
        val favouriteType = service ?: return
        val activePackageName = activeSessions.getActiveSessions(
            ComponentName(favouriteType.baseContext, NotificationReceiverService::class.java)
        )
        val id = activeController.packageName
        // Example: with active sessions [A, B] and the active controller from B, itemIndex is 1
        // and the visualizer follows player 1.
        val itemIndex = activePackageName.indexOfFirst { player ->
            player.packageName == id
        }
        val pauseCheckJob = pauseJob
        // Any pending hide is cancelled before the index check, so resuming stops the hide even
        // when the package is no longer in the session list.
        if (pauseCheckJob != null && pauseCheckJob.isActive) {
            pauseCheckJob.cancel()
        }
        if (itemIndex == -1) return
        visualizer?.setPlayerId(itemIndex)
    }

    /**
     * The value is treated as milliseconds. Anything from 3_600_000 upward, one hour or more, uses
     * HH:mm:ss, and shorter values use mm:ss, both in UTC so the local zone does not shift them.
     */
    fun getTrackText(seconds: Long): String {
        // Example: 3,725,000 ms gives 1 hour and formats as 01:02:05, while 125,000 ms gives 0
        // hours and formats as 02:05.
        return if (TimeUnit.MILLISECONDS.toHours(seconds) > 0L) {
            longTimeFormat.format(seconds)
        } else shortTimeFormat.format(seconds)
    }

    fun unregisterCallbacks() {
        for (callback in callbacksByPackage.values) {
            if (callback != null) {
                // Each callback is unregistered from the controller it holds, which is the one it
                // was registered on in attach.
                callback.controller?.unregisterCallback(callback)
            }
        }
        callbacksByPackage.clear()
    }

    fun onPlayerPaused(isFavourite: Boolean) {
        if (expanded && isFavourite) {
            playPauseButton?.setImageResource(R.drawable.ic_media_play)
        }
        val animation = playingAnimation
        if (animation != null && animation.isAnimating) {
            animation.pauseAnimation()
        }
        System.currentTimeMillis()
        // An expanded card is never auto-hidden on pause; only the compact state schedules
        // hideAfterPause.
        if (expanded) return
        val pauseJob = pauseJob
        if (pauseJob != null && pauseJob.isActive) {
            pauseJob.cancel()
        }
        this.pauseJob = AppDispatchers.main.launch {
            hideAfterPause()
        }
    }

    fun animateOut() {
        // Releasing the plugin happens before the view and expanded checks, so it runs even when
        // no exit animation follows.
        overlayActive = false
        service?.releasePlugin(this)
        val view = rootView ?: return
        // An expanded card is released without the shrink animation and keeps its current views.
        if (expanded) return
        resetViews()
        coverImage?.apply { scaleX = 1.0f; scaleY = 1.0f }
        rootView?.apply { alpha = 1.0f; scaleX = 1.0f }
        // This mirrors animateIn: it runs from 1.0 down to 0.3 over 500 ms, after the views have
        // been reset to the compact layout.
        ValueAnimator.ofFloat(1.0f, 0.3f).apply {
            addUpdateListener(ViewSlideUpdateListener(view, 0))
            duration = 500L
            addListener(TypedAnimatorListener(this@MediaSessionPlugin, view, 0))
            start()
        }
    }
}
