/*
 * Turns a single delta callback into a Compose DraggableState for a slider, and exposes whether a
 * drag is running; gesture drags go through drag, which serializes them, while raw deltas skip it.
 */
package com.lorvotec.dynamic_island.ui.widget

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class SliderDraggableState(private val onDelta: (Float) -> Unit) : DraggableState {

    private val mutatorMutex = MutatorMutex()
    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }
    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        coroutineScope {
            // MutatorMutex lets a new drag of equal or higher priority cancel the one in progress,
            // and the finally below clears isDragging even on that cancellation.
            mutatorMutex.mutateWith(dragScope, dragPriority) {
                isDragging.value = true
                try {
                    block()
                } finally {
                    isDragging.value = false
                }
            }
        }
    }
    val isDragging = mutableStateOf(false)

    override fun dispatchRawDelta(delta: Float) = onDelta(delta)
}
