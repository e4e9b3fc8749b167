/*
 * Resumes a suspended String continuation with the first value emitted; later values, or values
 * after cancellation, are ignored.
 */
package viewmodel

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

class OnceResumeCollector(
    val continuation: CancellableContinuation<String>,
    val resumed: Ref.BooleanRef
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (continuation.isActive && !resumed.element) {
            continuation.resume(value)
            resumed.element = true
        }
    }
}
