package widgetheme.icon.wallpaper.widgetsart

import android.util.Base64
import com.xm.play.billing.BillingManager
import java.security.KeyPairGenerator

/**
 * The tests' own licence key (the app's key is not here): billing checks purchase
 * signatures against its public half. BillingManager reads its config once, when the first test
 * of the run builds it, and tests share that state; so every test that can build billing installs
 * this one key first.
 */
object TestLicence {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    fun install() {
        BillingManager.config().publicKey = lazyOf(Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP))
    }
}
