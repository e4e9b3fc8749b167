package mediation

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the threads of the mediation layer's own pool "ad-slot-<pool>-<n>".
 */
class SlotThreadFactory(private val pool: Int) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "ad-slot-$pool-${count.incrementAndGet()}")
    }
}
