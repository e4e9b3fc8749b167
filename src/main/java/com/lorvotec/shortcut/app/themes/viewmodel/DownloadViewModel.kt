/*
 * Simulates a download by emitting rising progress values on a shared flow, ending with 100.
 */
package com.lorvotec.shortcut.app.themes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt

class DownloadViewModel : ViewModel() {
    /**
     * With no replay, values emitted while nobody collects are lost.
     */
    private val _downloadProgress = MutableSharedFlow<Int>()
    val downloadProgress: SharedFlow<Int>
        get() = _downloadProgress.asSharedFlow()

    fun download() {
        viewModelScope.launch {
            var progress = Random.nextInt(15..30)
            // Three simulated steps, each moving the progress forward by up to 23
            repeat(3) {
                delay(500)
                // Each step adds 0 to 23, for example 20 → 31 → 40 → 58, so values before the
                // final 100 never exceed 30 + 69 = 99.
                progress = Random.nextInt(progress..progress + 23)
                _downloadProgress.emit(progress)
                delay(500)
            }
            _downloadProgress.emit(100)
        }
    }
}
