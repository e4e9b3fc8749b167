/*
 * Turns on adjustViewBounds for each ImageView added to the watched view group, so the image keeps
 * its aspect ratio when sized; removals are ignored.
 */
package ad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageBoundsListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parentView: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parentView: View, child: View) {}
}
