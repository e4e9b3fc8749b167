package backgroundloader

import android.view.View

/**
 * The container whose background ImageLoadTarget sets, and the key that its R.id.action_container
 * tag must still hold when the image arrives.
 */
class ContainerBackgroundLoader(val container: View, val tagKey: String?)
