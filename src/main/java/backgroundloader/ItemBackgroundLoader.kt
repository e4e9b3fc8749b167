package backgroundloader

import android.view.View

/**
 * The item view whose background ImageLoadTarget sets, and the key that its R.id.action_container
 * tag must still hold when the image arrives.
 */
class ItemBackgroundLoader(val view: View, val tagKey: String?)
