package notification

import android.view.View
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService

/**
 * One kind of content the island can show (battery, notification, music). The service attaches
 * every enabled controller; a controller asks the service to show it, and the service then takes
 * its view, adds it to the island and lets it animate in.
 */
abstract class IslandController {
    abstract fun name(): String

    /**
     * The key of this controller's on/off flag in the settings broadcast.
     */
    abstract fun enabledKey(): String

    abstract fun isEnabled(): Boolean

    /**
     * The view to put in the island, or null when there is nothing to show.
     */
    abstract fun createView(): View?

    abstract fun animateIn()

    abstract fun attach(service: DynamicIslandAccessibilityService)

    abstract fun detach()

    /**
     * A tap on the island while this controller is shown.
     */
    open fun onClick() {}

    /**
     * A long press on the island; true when the controller handled it.
     */
    open fun expand(): Boolean = false

    open fun collapse() {}

    open fun onShown() {}

    /**
     * Called when the service takes this controller's view out of the island.
     */
    open fun onDetached() {}

    open fun isInteractive(): Boolean = false

    /**
     * The island's size changed; the view follows the service's width and height.
     */
    open fun updateLayout() {}

    open fun release() {}
}
