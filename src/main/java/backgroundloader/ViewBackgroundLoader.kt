package backgroundloader

import android.view.View

/**
 * The view whose background ImageLoadTarget sets, and the key that its R.id.action_container tag
 * must still hold when the image arrives.
 */
class ViewBackgroundLoader(val view: View, val tagKey: String?)
