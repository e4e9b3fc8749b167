package notification

/**
 * A piece of island work that runs when an overlay animation finishes, or later from a handler.
 */
abstract class OverlayCallback : Runnable {
    abstract fun update()

    fun onFinish() {
        update()
    }

    override fun run() {
        update()
    }
}
