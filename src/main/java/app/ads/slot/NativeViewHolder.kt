package app.ads.slot

import android.view.View
import android.widget.ImageView

/**
 * The views of one inflated native ad layout that receive the ad's assets; any of them may be
 * missing from the layout.
 */
class NativeViewHolder {
    var view: View? = null
    var headline: View? = null
    var body: View? = null
    var callToAction: View? = null
    var mediaView: View? = null
    var iconView: ImageView? = null
    var extra: View? = null

    companion object {
        /** A holder with no views, used when a layout's views have unexpected types. */
        @JvmField
        val EMPTY = NativeViewHolder()
    }
}
