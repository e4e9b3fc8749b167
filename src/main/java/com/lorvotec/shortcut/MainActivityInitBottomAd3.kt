/*
 * Shows the bottom ad's background while an ad shows; otherwise INVISIBLE hides it but keeps its
 * space.
 */
package com.lorvotec.shortcut

import android.view.View

class MainActivityInitBottomAd3(private val activity: MainActivity) :
    ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        activity.binding.bottomBg.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }
}
