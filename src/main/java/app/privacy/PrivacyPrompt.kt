/*
 * Decides whether the privacy dialog must be shown, and shows it. The decision reads a stored
 * shown flag. When asked to check the SIM, it limits the prompt to users whose country is in the
 * listed codes. Showing the dialog also logs an analytics event.
 */
package app.privacy

import android.content.Context
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.app.privacy.PrivacyDialogFragment
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.MmkvStore
import java.util.Locale

object PrivacyPrompt {
    @JvmField
    val EU_COUNTRY_CODES = arrayOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"
    )

    /**
     * With the SIM check, returns true only for a listed country whose flag is unset. Without it,
     * returns true whenever the flag is unset.
     */
    fun needsPrivacyPrompt(activity: BaseActivity<*>, isCheckSim: Boolean): Boolean {
        if (isCheckSim) {
            // SIM country if readable ("" when the SIM reports none), else the locale's country
            val countryCode = activity.applicationContext?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                        .simCountryIso?.lowercase(Locale.getDefault()) ?: ""
                } catch (e: Exception) {
                    // A telephony failure yields null, which falls back to the default locale's
                    // country.
                    null
                }
            } ?: Locale.getDefault().country

            if (EU_COUNTRY_CODES.any { it.equals(countryCode, ignoreCase = true) }) {
                if (!MmkvStore.getBoolean("privacy_has_show", false)) {
                    return true
                }
            }
        } else if (!MmkvStore.getBoolean("privacy_has_show", false)) {
            return true
        }
        return false
    }

    fun showPrivacyPrompt(fragmentManager: FragmentManager, listener: PrivacyDialogListener) {
        val dialog = PrivacyDialogFragment()
        dialog.privacyListener = listener
        // Allows state loss so that showing after the host has saved its state does not throw.
        dialog.showAllowingStateLoss(fragmentManager, "privacy_policy")
        AnalyticsLogger.logSimpleEvent("privacy_policy", "show")
    }
}
