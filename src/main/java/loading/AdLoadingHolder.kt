package loading

import android.app.Dialog
import com.lorvotec.shortcut.common.ad.AdManager

/**
 * The one full-screen "ad loading" dialog shown before a detail interstitial. A click only opens
 * it while the interstitial is ready and no such dialog is already up.
 */
object AdLoadingHolder {

    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    fun isAdReady(): Boolean = AdManager.isAdReady("detailInterstitial") == true

    @JvmStatic
    fun isDialogShowing(): Boolean = dialog?.isShowing == true
}
