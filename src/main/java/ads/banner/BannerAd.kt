package ads.banner

import android.view.View

/**
 * A loaded banner of any network; view is the network's banner view, which the provider that
 * loaded it attaches to a container.
 */
open class BannerAd(val view: View?)
