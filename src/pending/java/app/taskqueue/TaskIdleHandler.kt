/*
 * Runs queued delayed tasks, one per call, while the main message queue is idle. Returning true
 * while tasks remain keeps the handler registered for the next idle pass.
 */
package app.taskqueue

import android.os.MessageQueue
import app.holder.MultiTypeWrapper
import com.lorvotec.shortcut.MainActivityDelayedTask
import java.util.LinkedList

class TaskIdleHandler(val taskDispatcher: MultiTypeWrapper) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val queue = taskDispatcher.primary as LinkedList<MainActivityDelayedTask>
        val size = queue.size
        if (size > 0) {
            val mainActivityDelayedTask = queue.poll()
            mainActivityDelayedTask?.run {
                val message = "taskName = $taskName"
            }
            mainActivityDelayedTask?.run()
        }
        return !queue.isEmpty()
    }
}
