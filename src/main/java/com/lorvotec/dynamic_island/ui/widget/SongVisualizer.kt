/*
 * A custom View that draws an audio session's waveform as eight vertical rounded bars. setPlayerId
 * attaches an android Visualizer to a session and registers a capture listener built with this
 * view. onDraw samples the waveform array and draws nothing while it is null. Switching sessions
 * releases the old Visualizer and clears the bars first.
 */
package com.lorvotec.dynamic_island.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.View

class SongVisualizer(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var visualizer: Visualizer? = null
    /**
     * Capture buffer that onDraw samples NUM_LINES times, one entry per bar.
     */
    var waveform: ByteArray? = null
    private val paint = Paint()

    init {
        setColor(Color.BLUE)
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
    }

    public override fun onDraw(canvas: Canvas) {
        if (waveform == null) return
        // Example: a width of 400 px gives 50 px per bar, a 46 px stroke and bar centres at 25, 75
        // and so on, and a 1024-byte buffer gives a step of 128, so bar 3 reads index 384.
        val spacing = width / NUM_LINES.toFloat()
        val step = waveform!!.size / NUM_LINES.toFloat()
        paint.strokeWidth = spacing - 4
        for (i in 0 until NUM_LINES) {
            val wavIdx: Int = Math.ceil((i * step).toDouble()).toInt()
            val x = i * spacing + spacing / 2
            val byteVal: Int = waveform!!.get(wavIdx).toInt()
            // A raw byte of 0, or one of -128 below, draws a zero-length line, which the round cap
            // shows as a dot at mid-height.
            if (byteVal == 0) {
                canvas.drawLine(
                    x,
                    height / 2f,
                    x,
                    height / 2f,
                    paint
                )
            } else {
                val adjByteVal: Int = byteVal + 128
                if (adjByteVal == 0) {
                    canvas.drawLine(
                        x,
                        height / 2f,
                        x,
                        height / 2f,
                        paint
                    )
                } else {
                    val barHeight = height - 20
                    // The magnitude plus 128 is narrowed back to a Byte, which wraps: a raw -2
                    // gives 130, stored as -126, so with a height of 120 end becomes 100 + 100 *
                    // -126 / 128 = 2 and the bar runs from y 69 up to y 2.
                    val v: Int = Math.abs(waveform!!.get(wavIdx).toInt())
                    val amplitude: Byte = (v + 128).toByte()
                    val end: Int =
                        barHeight + (height - 20) * amplitude / 128
                    canvas.drawLine(
                        x,
                        (height + 20 - end) / 2f,
                        x,
                        end.toFloat(),
                        paint
                    )
                }
            }
        }
        super.onDraw(canvas)
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    @SuppressLint("SuspiciousIndentation")
    fun setPlayerId(audioSessionId: Int) {
        var created: Visualizer? = null
        try {
            // Releasing first keeps one Visualizer per view, and clearing waveform with a redraw
            // removes the old session's bars.
            if (visualizer != null) {
                if (visualizer != null) {
                    visualizer!!.release()
                    waveform = null
                    invalidate()
                }
                visualizer = null
            }
            val visualizer = Visualizer(audioSessionId)
            created = visualizer


            // Disable visualization to configure
            visualizer.setEnabled(false)

            // Use normalized scaling
            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED)

            // Use the largest supported capture size
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange().get(1))

            // Set the data listener at half the maximum capture rate, waveform only
            visualizer.setDataCaptureListener(
                SongVisualizerCaptureListener(this),
                Visualizer.getMaxCaptureRate() / 2,
                true,
                false
            )


            // Finally enable the visualizer
            visualizer.setEnabled(true)
            this.visualizer = visualizer
        } catch (e: Exception) {
            // Any failure during setup releases the half-configured instance and leaves visualizer
            // null.
            created?.release()
        }
    }

    companion object {
        private const val NUM_LINES = 8
    }
}
