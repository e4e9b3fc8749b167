package ads.banner

import android.view.View
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

/**
 * A loaded banner of any network; view is the network's banner view, which the provider that
 * loaded it attaches to a container.
 */
open class BannerAd(val view: View?) {

    /** Releases the network's banner view. */
    fun destroy() {
        when (view) {
            is AdView -> view.destroy()
            is MaxAdView -> view.destroy()
        }
    }
}
