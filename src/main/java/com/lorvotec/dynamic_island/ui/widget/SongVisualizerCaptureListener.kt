/*
 * Receives waveform captures from an Android Visualizer, stores the bytes on the given
 * SongVisualizer and invalidates it so it redraws; FFT captures are ignored.
 */
package com.lorvotec.dynamic_island.ui.widget

import android.media.audiofx.Visualizer

class SongVisualizerCaptureListener(val songVisualizer: SongVisualizer) : Visualizer.OnDataCaptureListener {
    override fun onWaveFormDataCapture(
        visualizer: Visualizer,
        bytes: ByteArray,
        samplingRate: Int
    ) {
        songVisualizer.waveform = bytes
        songVisualizer.invalidate()
    }

    override fun onFftDataCapture(
        visualizer: Visualizer,
        bytes: ByteArray,
        samplingRate: Int
    ) {
    }

}
