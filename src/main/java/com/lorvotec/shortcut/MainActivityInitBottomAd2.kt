/*
 * Reacts to the bottom ad's refresh signal: a due refresh loads the ad now, or on resume if
 * paused.
 */
package com.lorvotec.shortcut

class MainActivityInitBottomAd2(private val activity: MainActivity) :
    ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        if (it) {
            if (activity.isPaused) {
                activity.needLoadNativeBannerAd = true
            } else {
                activity.loadBottomAd()
            }
        }
    }
}
