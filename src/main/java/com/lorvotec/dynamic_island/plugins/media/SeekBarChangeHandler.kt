/*
 * Serves as one seek-bar listener for two kinds of owner, chosen by mode. In mode 0 the owner is a
 * MediaSessionPlugin. Touching the bar sets isReady to true, and releasing it clears isReady and
 * seeks the active media controller to the bar's fraction of the track duration. In any other mode
 * the owner is an EditWidgetActivity. Each progress change resizes the first widget's text and its
 * preview TextView, and releasing the bar logs a text_size analytics event. The owner must match
 * the mode, because each branch casts it with as and throws otherwise.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.media.MediaMetadata
import android.util.TypedValue
import android.widget.SeekBar
import android.widget.TextView
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.activity.EditWidgetActivity
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import widgetheme.icon.wallpaper.widgetsart.R

class SeekBarChangeHandler(
    val owner: Any,
    val mode: Int,
) : SeekBar.OnSeekBarChangeListener {

    private fun handleSeekBar(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            // Mode 0 ignores intermediate progress, so playback only moves when the user releases
            // the bar.
            0 -> {
            }

            else -> {
                val activity = owner as EditWidgetActivity
                val widgetInfo = activity.widgets[0] as WidgetInfo
                // Progress is offset by 10, so progress 0 gives size 10 and progress 14 gives size
                // 24.
                val fontSize = 10f + progress.toFloat()
                widgetInfo.textSize = fontSize
                // The preview is looked up at adapter position 0 to match widgets[0]. If there is
                // no adapter or no view, the lines and size updates are skipped, but textSize is
                // still stored.
                val tvText = activity.widgetAdapter?.getViewByPosition(0, R.id.tvText) as TextView?
                tvText?.setLines(
                    WidgetManager.calcCellCount(
                        widgetInfo.textSize,
                        activity.widgetSize
                    )
                )
                // The size is scaled against a 360-unit baseline width, so textSize 24 on a
                // 1080px-wide screen becomes 72px.
                tvText?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    widgetInfo.textSize * (SystemUtils.screenWidth / 360f)
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            // In mode 0, isReady is true only between touching the bar and releasing it.
            0 -> {
                (owner as MediaSessionPlugin).isReady = true
            }

            else -> {
                // Intentionally empty.
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                val plugin = owner as MediaSessionPlugin
                plugin.isReady = false
                val activeController = plugin.activeController
                if (activeController != null) {
                    val transportControls =
                        activeController.transportControls
                    if (transportControls != null) {
                        // Progress is read as a percentage out of 100. For example, progress 25 on
                        // a 200000 ms track seeks to 50000 ms.
                        val ratio =
                            seekBar.progress.toFloat() / 100
                        val metadata =
                            plugin.activeController?.metadata
                        // Null metadata falls back to a 1 ms duration, so the seek lands at 0, or
                        // at 1 only at full progress.
                        val duration =
                            metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L
                        val position =
                            (ratio * duration).toLong()
                        transportControls.seekTo(position)
                    }
                }
            }

            else -> AnalyticsLogger.logSourcedEvent(
                "text_size",
                "swipe",
                (owner as EditWidgetActivity).pageSource
            )
        }
    }
}
