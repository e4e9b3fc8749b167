/*
 * Passes the full-screen events of a shown ad to one of two listener kinds, chosen by type. Types
 * 0 and 1 expect an AdEventCallback and report close and show. Any other type, such as 2 from the
 * second constructor, expects a nullable TimedAdListener.
 */
package app.appopen

import callback.AdEventCallback
import adcallback.AdLoadCallback
import ads2.TimedAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback: FullScreenContentCallback {

    val slotUnitId: String

    /**
     * This is typed as AdLoadCallback so both constructors can store their listener here. Each
     * handler casts it back according to type, so a listener whose class doesn't match its type
     * throws ClassCastException.
     */
    val listener: AdLoadCallback?

    val type: Int
    constructor(slotUnitId: String, listener: AdEventCallback, type: Int) {
        this.slotUnitId = slotUnitId
        this.listener = listener
        this.type = type
    }

    constructor(listener: TimedAdListener?, slotUnitId: String) {
        this.slotUnitId = slotUnitId
        this.listener = listener
        this.type = 2
    }

    override fun onAdDismissedFullScreenContent() {
        when(type) {
            0 -> {
                (listener as AdEventCallback).onAdClosed(slotUnitId)
            }
            1 -> {
                (listener as AdEventCallback).onAdClosed(slotUnitId)
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                (listener as TimedAdListener?)?.onAdClosed(slotUnitId)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when(type) {
            // Only type 2 passes a show failure on. Other types run just the base handler, so
            // their listener never hears about the failure.
            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (listener as TimedAdListener?)?.onAdFailed(slotUnitId)
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when(type) {
            0 -> {
                (listener as AdEventCallback).onAdShown(slotUnitId)
            }
            1 -> {
                (listener as AdEventCallback).onAdShown(slotUnitId)
            }
            else -> {
                super.onAdShowedFullScreenContent()
                (listener as TimedAdListener?)?.onAdShown(slotUnitId)
            }
        }
    }

}
