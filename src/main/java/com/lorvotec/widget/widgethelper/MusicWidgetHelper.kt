/*
 * Builds and refreshes the music widgets: it picks a layout by view type and size, loads
 * background and cover bitmaps through Glide on the IO dispatcher, and fills title, artist and
 * progress from the state held in MusicHelper. Clicks are bound either to playback broadcasts
 * aimed at MusicReceiver or to library and app-launch intents, depending on whether album art is
 * present. drawContent keeps a one-second refresh timer running while playback is active,
 * registers the shared musicReceiver once, and then calls MusicHelper.initMediaSessionManager.
 * onSizeChanged does the reverse: it stops the timer and releases the receiver, listeners and
 * callbacks once no registered helper needs them. The timer and receiver are shared by every
 * widget instance, not owned by one.
 */
package com.lorvotec.widget.widgethelper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.AppContextHolder
import extensions.setTextSize
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.music.MusicHelper
import com.lorvotec.widget.receiver.MusicReceiver
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.setShortcutClickIntent
import musicstate.musicReceiver
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Widget helper for the music category; its companion holds the timer and the binding code that
 * every instance shares.
 */
class MusicWidgetHelper : BaseWidgetHelper() {
    companion object {

        /**
         * The one progress timer shared by all music widgets; null means none is running.
         * startTimer sets it, and it is cancelled and reset to null in two cases: by drawContent
         * when playback stops, and by onSizeChanged when no non-small view-type-450 helper
         * remains.
         */
        internal var timerJob: Job? = null

        // Starts the progress timer once; a running timer is left as it is
        private suspend fun startTimer() {
            // A job that was cancelled but not reset to null would also block a restart here, so
            // every place that cancels the timer also sets timerJob to null.
            if (timerJob != null) {
                return
            }
            timerJob =
                AppDispatchers.io.launch {
                    while (isActive) {
                        delay(1000L)
                        MusicHelper.updateMusicWidgets()
                    }
                }
        }

        /**
         * With album art present, the previous, next and play/pause buttons get broadcast intents.
         * The play button carries PAUSE while MusicHelper.isPlaybackActive() is true and PLAY
         * otherwise, so a tap always requests the opposite of the current state. Without album
         * art, all three buttons open the library through WidgetUpdateHelper instead.
         */
        fun bindMusicControls(
            views: RemoteViews,
            context: Context,
            appWidgetId: Int,
            widgetSize: WidgetSize,
            albumArt: Bitmap?,
        ) {
            if (albumArt != null) {
                bindActionIntent(
                    context,
                    views,
                    appWidgetId,
                    "android.lorvotec.widget.action.SKIP_TO_PREVIOUS",
                )
                bindActionIntent(
                    context,
                    views,
                    appWidgetId,
                    "android.lorvotec.widget.action.SKIP_TO_NEXT",
                )
                if (MusicHelper.isPlaybackActive()) {
                    bindActionIntent(context, views, appWidgetId, "android.lorvotec.widget.action.PAUSE")
                } else {
                    bindActionIntent(
                        context,
                        views,
                        appWidgetId,
                        "android.lorvotec.widget.action.PLAY",
                    )
                }
            } else {
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    widgetSize,
                    views,
                    R.id.ivPre,
                )
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    widgetSize,
                    views,
                    R.id.ivPlay,
                )
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    widgetSize,
                    views,
                    R.id.ivNext,
                )
            }
        }

        /**
         * Maps the action to its button (PLAY, PAUSE and PLAY_OR_PAUSE all map to ivPlay) and
         * attaches a broadcast PendingIntent that names MusicReceiver explicitly. Any other action
         * maps to -1 and leaves the views untouched. Exceptions are swallowed, so a failed binding
         * simply leaves that button without a click.
         */
        fun bindActionIntent(
            context: Context,
            remoteViews: RemoteViews,
            appWidgetId: Int,
            action: String,
        ) {
            try {
                val viewId = when (action) {
                    "android.lorvotec.widget.action.PLAY" -> R.id.ivPlay
                    "android.lorvotec.widget.action.PAUSE" -> R.id.ivPlay
                    "android.lorvotec.widget.action.PLAY_OR_PAUSE" -> R.id.ivPlay
                    "android.lorvotec.widget.action.SKIP_TO_NEXT" -> R.id.ivNext
                    "android.lorvotec.widget.action.SKIP_TO_PREVIOUS" -> R.id.ivPre
                    else -> -1
                }
                if (viewId != -1) {
                    val intent = Intent(context, MusicReceiver::class.java)
                    intent.action = action
                    // The request code is the widget id, so each widget gets its own
                    // PendingIntents. Within one widget the three buttons share that code and
                    // differ only by action, which is part of intent matching, so each button
                    // still keeps a separate PendingIntent.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    )
                    remoteViews.setOnClickPendingIntent(viewId, pendingIntent)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Picks the background source by view type. Type 451 uses the per-size image (bgS, bgM or
     * bgL); type 450 and any other type use info.img. The image is decoded at the widget's pixel
     * dimensions, and Glide's blocking get() runs inside Dispatchers.IO. Any load failure returns
     * null.
     */
    override suspend fun prepareBackground(
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize,
        context: Context,
        appWidgetId: Int,
        category: String?,
        view: View?,
        appWidgetManager: AppWidgetManager,
        sizeKey: String?,
    ): Bitmap? {
        val (widgetWidth, widgetHeight) = WidgetManager.getWidgetDimensions(size)
        val img =
            when (info.getViewType()) {
                450 -> info.img
                451 ->
                    when (size) {
                        WidgetSize.SMALL -> info.bgS
                        WidgetSize.MEDIUM -> info.bgM
                        WidgetSize.LARGE -> info.bgL
                    }
                else -> info.img
            }

        try {
            return withContext(Dispatchers.IO) {
                Glide.with(context).asBitmap().load(img).submit(widgetWidth, widgetHeight).get()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
            return null
        }
    }

    /**
     * Always returns -1; this helper chooses its layout in createRemoteViews by view type and
     * size.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        return -1
    }

    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
    ): RemoteViews {
        val packageName = context.packageName
        val viewType = widgetInfo.getViewType()
        // View type 451 selects the *_2 layouts and every other type the *_1 layouts, each with a
        // small, medium and large variant.
        val layoutId = if (viewType == 451) {
            // layout 2
            when (widgetSize) {
                WidgetSize.SMALL -> R.layout.music_s_2
                WidgetSize.MEDIUM -> R.layout.music_m_2
                WidgetSize.LARGE -> R.layout.music_l_2
            }
        } else {
            // layout 1
            when (widgetSize) {
                WidgetSize.SMALL -> R.layout.music_s_1
                WidgetSize.MEDIUM -> R.layout.music_m_1
                WidgetSize.LARGE -> R.layout.music_l_1
            }
        }
        return RemoteViews(packageName, layoutId)
    }

    /**
     * Runs two separate checks over WidgetHelperRegistry.helpers. The first runs only for a
     * view-type-450 widget and stops the timer when no type-450 helper of non-small size remains.
     * The second runs on every call and releases all shared music state when no helper of category
     * "music" is left.
     */
    override fun onSizeChanged(context: Context?, info: WidgetInfo?, size: WidgetSize) {
        if (info?.getViewType() == 450) {
            val musicIds =
                WidgetHelperRegistry.helpers.filterValues { helper ->
                    (helper.widgetInfo != null) &&
                        (helper.widgetInfo!!.getViewType() == 450 &&
                            WidgetSize.SMALL != helper.widgetSize)
                }
            // Cancel first, then null the field, so a later drawContent can start a fresh timer
            // through startTimer.
            if (musicIds.isEmpty()) {
                if (timerJob?.isActive == true) {
                    timerJob?.cancel()
                }
                timerJob = null
            }
        }
        //  check music size
        val musicIds =
            WidgetHelperRegistry.helpers.filterValues { helper ->
                helper.widgetInfo?.category == "music"
            }
        // When no music widget remains, several things happen. The receiver is unregistered; any
        // exception is swallowed and the field is cleared in finally either way. Album art and the
        // controller are then dropped, the initialized flag is cleared, and the sessions listener
        // is removed from the system MediaSessionManager.
        if (musicIds.isEmpty()) {
            if (musicReceiver != null) {
                try {
                    AppContextHolder
                        .getContext()
                        .unregisterReceiver(musicReceiver)
                } catch (e: Exception) {
                } finally {
                    musicReceiver = null
                }
            }

            if (MusicHelper.albumArt != null) {
                MusicHelper.albumArt = null
            }

            if (MusicHelper.currentController != null) {
                MusicHelper.currentController = null
            }
            MusicHelper.sessionManagerInitialized.set(false)
            val mediaSessionManager = AppContextHolder
                .getContext()
                .getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            mediaSessionManager.removeOnActiveSessionsChangedListener(
                MusicHelper.sessionsListener,
            )

            // Callbacks are looked up by the controller's package name, so at most one callback
            // per package is unregistered. Each controller is handled in its own try, so one
            // failure does not stop the rest, and both the session list and the callback map are
            // cleared afterwards regardless.
            MusicHelper.activeSessions?.let { controllers ->
                for (controller in controllers) {
                    try {
                        val callback =
                            MusicHelper.controllerCallbacks[controller.packageName]
                        callback?.let { controller.unregisterCallback(it) }
                        MusicHelper.controllerCallbacks.remove(controller.packageName)
                    } catch (e: Exception) {
                    }
                }
            }
            MusicHelper.activeSessions = null
            MusicHelper.controllerCallbacks.clear()
        }
    }

    /**
     * Reads MusicHelper.albumArt and currentController once and treats missing album art as
     * nothing to show, even if title or artist text exists. It then draws the cover for the
     * layout, binds the controls, and handles progress and the timer for non-small type-450
     * widgets. Finally it registers the receiver if needed and calls
     * MusicHelper.initMediaSessionManager.
     */
    override suspend fun drawContent(
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        appWidgetId: Int,
        size: WidgetSize,
        view: View?,
        appWidgetManager: AppWidgetManager,
        sizeKey: String?,
    ) {
        // Update remoteViews based on music playback state
        val viewType = info.getViewType()
        val albumArt = MusicHelper.albumArt
        val controller = MusicHelper.currentController
        // 设置标题和艺术家
        if (TextUtils.isEmpty(MusicHelper.title) || albumArt == null) {
            views.setTextViewText(R.id.tvTitle, context.getString(R.string.no_content))
        } else {
            MusicHelper.title?.let { views.setTextViewText(R.id.tvTitle, it) }
        }
        if (TextUtils.isEmpty(MusicHelper.artist) || albumArt == null) {
            views.setTextViewText(R.id.tvArtist, "")
        } else {
            MusicHelper.artist?.let { views.setTextViewText(R.id.tvArtist, it) }
        }
        if (viewType == 450) {
            if (size == WidgetSize.MEDIUM) {
                views.setTextSize(R.id.tvArtist, 14)
                views.setTextSize(R.id.tvTitle, 20)
            }
            // View types other than 450 and 451 get no cover image and no click intents from
            // either cover method.
            setCover(context, appWidgetId, views, info, size, albumArt, controller)
        } else if (viewType == 451) {
            setCoverLayoutTwo(context, appWidgetId, views, info, size, albumArt, controller)
        }

        //  如果是布局2,则设置上一首下一首暂停播放
        if (viewType == 451) {
            // Layout 2 binds its controls at every size. Layout 1 binds them only when not small,
            // in the block below.
            bindMusicControls(views, context, appWidgetId, size, albumArt)
        }
        // 如果不是小尺寸,则设置歌曲时长和进度
        if (size != WidgetSize.SMALL && viewType == 450) {
            // Set duration and progress
            if (albumArt == null) {
                // With no album art, both time labels reset to 0:00 and the bar empties out of
                // 100.
                views.setTextViewText(R.id.tvDuration, "0:00")
                views.setTextViewText(R.id.tvCurrentPos, "0:00")
                views.setProgressBar(R.id.progress, 100, 0, false)
            } else {
                val durationText = MusicHelper.durationText
                durationText?.let { views.setTextViewText(R.id.tvDuration, it) }
                val currentPosition = controller?.playbackState?.position
                // PlaybackState reports -1 for an unknown position. In that case, or when there is
                // no controller or playback state, the position label and progress bar are not set
                // in this pass.
                if (currentPosition != null && currentPosition != -1L) {
                    val currentPos = MusicHelper.durationSdf.format(Date(currentPosition))
                    views.setTextViewText(R.id.tvCurrentPos, currentPos)

                    // Example: a position of 90000 ms with durationMs of 240000 gives 0.375 × 100
                    // = 37.5, which toInt truncates to 37 on a bar whose maximum is 100.
                    val progressPercent =
                        ((currentPosition.toFloat() / MusicHelper.durationMs) * 100).toInt()
                    views.setProgressBar(R.id.progress, 100, progressPercent, false)
                }
            }

            bindMusicControls(views, context, appWidgetId, size, albumArt)
            // Update play/pause actionImage state
            if (MusicHelper.isPlaybackActive()) {
                views.setImageViewResource(
                    R.id.ivPlay,
                    R.drawable.music_pause,
                )
            } else {
                views.setImageViewResource(
                    R.id.ivPlay,
                    R.drawable.music_play,
                )
            }
            // The timer runs only while playback is active on a widget that shows progress. When
            // playback stops it is cancelled and reset. Small widgets and layout-2 widgets never
            // start or stop it.
            if (MusicHelper.isPlaybackActive()) {
                startTimer()
            } else {
                if (timerJob?.isActive == true) {
                    timerJob?.cancel()
                }
                timerJob = null
            }
        }
        // musicReceiver is shared rather than per widget, so it is registered only once, on the
        // application context from AppContextHolder, the same context onSizeChanged unregisters
        // from. The filter lists only SKIP_TO_PREVIOUS, SKIP_TO_NEXT and PLAY_OR_PAUSE, while the
        // button intents name MusicReceiver directly. RECEIVER_EXPORTED lets broadcasts from other
        // apps match this filter.
        if (musicReceiver == null) {
            musicReceiver = MusicReceiver()
            val filter = IntentFilter().apply {
                addAction("android.lorvotec.widget.action.SKIP_TO_PREVIOUS")
                addAction("android.lorvotec.widget.action.SKIP_TO_NEXT")
                addAction("android.lorvotec.widget.action.PLAY_OR_PAUSE")
            }
            try {
                ContextCompat.registerReceiver(
                    AppContextHolder.getContext(),
                    musicReceiver,
                    filter,
                    ContextCompat.RECEIVER_EXPORTED,
                )
            } catch (_: Throwable) {
            }
        }
        MusicHelper.initMediaSessionManager()
    }

    /**
     * For layout 1, loads the per-size secondary background into ivBgSec and the cover into
     * ivCover, both at the same target bounds. It then wires clicks. Without album art, the title,
     * artist and background open the library, plus the position row when not small. With album art
     * and a controller that has a package name, the same views launch that app.
     */
    suspend fun setCover(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize,
        albumArt: Bitmap?,
        controller: MediaController?,
    ) {
        // load bgSec
        val imgSec =
            when (size) {
                WidgetSize.SMALL -> info.bgS
                WidgetSize.MEDIUM -> info.bgM
                WidgetSize.LARGE -> info.bgL
            }
        // layout 1
        val (widgetWidth, widgetHeight) = WidgetManager.getWidgetDimensions(size)
        // Int.MIN_VALUE keeps the original image size
        val marginHorizontal =
            when (size) {
                // For non-medium sizes the width is the widget width minus 35 dp. For example, a
                // 480 px wide widget where 35 dp is 105 px gives 375 px wide and 187 px high,
                // since integer halving drops the remainder.
                WidgetSize.MEDIUM -> Int.MIN_VALUE
                else ->
                    widgetWidth -
                        SystemUtils.dipToPxFloat(35).toInt()
            }
        var marginVertical =
            when (size) {
                WidgetSize.MEDIUM -> Int.MIN_VALUE
                else -> marginHorizontal / 2
            }

        // The two Glide loads run one after the other on Dispatchers.IO. A failed load gives null,
        // and the matching image view is then left unchanged.
        val coverDeferred =
            withContext(Dispatchers.IO) {
                try {
                    Glide.with(context).asBitmap().load(imgSec)
                        .submit(marginHorizontal, marginVertical).get()
                } catch (e: Exception) {
                    null
                }
            }
        // Album art when present, otherwise info.bgSec as a placeholder cover; either one is
        // scaled to the same bounds as the background.
        val applyCoverPreviewImage = if (albumArt == null) info.bgSec else albumArt
        val iconDeferred =
            withContext(Dispatchers.IO) {
                try {
                    Glide.with(context).asBitmap().load(applyCoverPreviewImage)
                        .submit(marginHorizontal, marginVertical).get()
                } catch (e: Exception) {
                    null
                }
            }
        coverDeferred?.let { views.setImageViewBitmap(R.id.ivBgSec, it) }
        iconDeferred?.let { views.setImageViewBitmap(R.id.ivCover, it) }

        if (albumArt == null) {
            if (size != WidgetSize.SMALL) {
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    size,
                    views,
                    R.id.llPosition,
                )
            }
            WidgetUpdateHelper.setLibraryClickIntent(
                context,
                appWidgetId,
                size,
                views,
                R.id.ivBgSec,
            )
            WidgetUpdateHelper.setLibraryClickIntent(
                context,
                appWidgetId,
                size,
                views,
                R.id.tvTitle,
            )
            WidgetUpdateHelper.setLibraryClickIntent(
                context,
                appWidgetId,
                size,
                views,
                R.id.tvArtist,
            )
        } else {
            // With album art but no controller, or a controller whose package name is null, no
            // click intents are set on these views.
            if (controller != null) {
                val packageName = controller.packageName
                if (packageName != null) {
                    views.setShortcutClickIntent(context, R.id.ivBgSec, packageName, size, appWidgetId, -1)
                    views.setShortcutClickIntent(context, R.id.tvTitle, packageName, size, appWidgetId, -1)
                    views.setShortcutClickIntent(context, R.id.tvArtist, packageName, size, appWidgetId, -1)
                    if (size != WidgetSize.SMALL) {
                        views.setShortcutClickIntent(context, R.id.llPosition, packageName, size, appWidgetId, -1)
                    }
                }
            }
        }
    }

    /**
     * For layout 2, the background is always the bundled bg_music_sec_2 drawable. The cover is
     * loaded only for medium and large sizes. Click wiring follows the same album-art split as
     * layout 1, but with ivCenter as the control that is wired at every size.
     */
    suspend fun setCoverLayoutTwo(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize,
        albumArt: Bitmap?,
        controller: MediaController?,
    ) {
        // layout 2
        val (widgetWidth, widgetHeight) = WidgetManager.getWidgetDimensions(size)
        val marginHorizontal =
            when (size) {
                // Example: a medium widget 400 px wide gives a background of 200 × 154, since 200
                // × 0.77 = 154. Small and large sizes use the widget width minus 35 dp and half of
                // that for the height.
                WidgetSize.MEDIUM -> widgetWidth / 2
                else ->
                    widgetWidth -
                        SystemUtils.dipToPxFloat(35).toInt()
            }

        val marginVertical =
            when (size) {
                WidgetSize.MEDIUM -> (marginHorizontal * 0.77).toInt()
                else -> marginHorizontal / 2
            }
        var coverDeferred =
            withContext(Dispatchers.IO) {
                try {
                    Glide.with(context).asBitmap().load(R.drawable.bg_music_sec_2)
                        .submit(marginHorizontal, marginVertical).get()
                } catch (e: Exception) {
                    null
                }
            }
        coverDeferred?.let { views.setImageViewBitmap(R.id.ivBgSec, it) }
        val applyCoverPreviewImage = if (albumArt == null) info.bgSec else albumArt
        if (size != WidgetSize.SMALL) {
            // Example: a 400 px medium widget gets a cover of 132 × 101 (132 × 0.77 = 101.64,
            // truncated). A 600 px large widget gets 282 × 242 (282 × 0.86 = 242.52, truncated).
            val marginHorizontalSec =
                when (size) {
                    WidgetSize.MEDIUM -> (widgetWidth * 0.33).toInt()
                    else -> (widgetWidth * 0.47).toInt()
                }

            val marginVerticalSec =
                when (size) {
                    WidgetSize.MEDIUM -> (marginHorizontalSec * 0.77).toInt()
                    else -> (marginHorizontalSec * 0.86).toInt()
                }
            var coverSecDeferred =
                withContext(Dispatchers.IO) {
                    try {
                        Glide.with(context).asBitmap().load(applyCoverPreviewImage)
                            .submit(marginHorizontalSec, marginVerticalSec).get()
                    } catch (e: Exception) {
                        null
                    }
                }
            coverSecDeferred?.let { views.setImageViewBitmap(R.id.ivCover, it) }
        }
        // ivCenter is wired at every size, while background, title and artist are wired only above
        // small. Layout 1 does the reverse: those three views are wired at every size and only
        // llPosition depends on size.
        if (albumArt == null) {
            if (size != WidgetSize.SMALL) {
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    size,
                    views,
                    R.id.ivBgSec,
                )
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    size,
                    views,
                    R.id.tvTitle,
                )
                WidgetUpdateHelper.setLibraryClickIntent(
                    context,
                    appWidgetId,
                    size,
                    views,
                    R.id.tvArtist,
                )
            }
            WidgetUpdateHelper.setLibraryClickIntent(
                context,
                appWidgetId,
                size,
                views,
                R.id.ivCenter,
            )
        } else {
            if (controller != null) {
                val packageName = controller.packageName
                if (packageName != null) {
                    if (size != WidgetSize.SMALL) {
                        views.setShortcutClickIntent(context, R.id.ivBgSec, packageName, size, appWidgetId, -1)
                        views.setShortcutClickIntent(context, R.id.tvTitle, packageName, size, appWidgetId, -1)
                        views.setShortcutClickIntent(context, R.id.tvArtist, packageName, size, appWidgetId, -1)
                    }
                    views.setShortcutClickIntent(context, R.id.ivCenter, packageName, size, appWidgetId, -1)
                }
            }
        }
    }
}
