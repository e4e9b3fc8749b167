/*
 * Exposes a StateFlow to Compose as State that collects only while the lifecycle owner of the
 * current composition is at least STARTED. The State starts from the flow's current value, so the
 * first frame has data before collection begins.
 */
package com.lorvotec.shortcut.common.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> {
    val owner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    val context: CoroutineContext = EmptyCoroutineContext
    val initialValue = value
    val lifecycle = owner.lifecycle
    // The producer restarts when the flow or the lifecycle owner changes. repeatOnLifecycle
    // cancels collection below STARTED and restarts it on reaching STARTED again.
    return produceState(initialValue, this, lifecycle, minActiveState, context) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            if (context == EmptyCoroutineContext) {
                this@collectAsStateWithLifecycle.collect { this@produceState.value = it }
            } else {
                withContext(context) {
                    this@collectAsStateWithLifecycle.collect { this@produceState.value = it }
                }
            }
        }
    }
}
