package app.ads

import adcallback.AdLoadCallback
import android.content.Context
import com.lorvotec.shortcut.app.splash.activity.SplashActivity

/**
 * One network's app-open ads, loaded per unit and shown over the splash screen.
 */
interface AppOpenManager {

    fun loadAd(context: Context, slotUnitId: String, listener: AdLoadCallback)

    fun isAdReady(slotUnitId: String): Boolean

    fun showAd(context: SplashActivity, slotUnitId: String)
}
