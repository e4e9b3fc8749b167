package unnamed

import com.lorvotec.shortcut.common.utils.AppDispatchers
import kotlinx.coroutines.launch

/**
 * Work started once the deferred initialisation has set up billing: consumed gem purchases are
 * collected for the rest of the process and credited as gems. The collection never completes, so
 * it runs in its own coroutine and run() returns at once.
 */
object StartupTask {
    fun run() {
        AppDispatchers.io.launch {
            collectGemsPurchased()
        }
    }
}
