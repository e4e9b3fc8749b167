package com.lorvotec.shortcut.common.subscribe

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.xm.play.billing.BillingManager
import com.xm.play.billing.SkuBuyProcess
import java.security.KeyPairGenerator
import java.security.Signature
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import products.ProductSkus

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscribeManagerTest {

    private val monthly = ProductSkus.SUBS[1]

    @Before
    fun startBillingWithNothingBought() {
        if (!billingStarted) {
            // BillingManager builds its data source from this config on first use.
            val app = ApplicationProvider.getApplicationContext<Application>()
            BillingManager.config().application = lazyOf(app)
            BillingManager.config().publicKey = lazyOf(Base64.encodeToString(licenceKeys.public.encoded, Base64.NO_WRAP))
            SubscribeManager.initBilling(app)
            billingStarted = true
        }
        BillingClient.clearTestPurchases()
        awaitMain { BillingManager.getInstance().isBillingReady() }
        SubscribeManager.refreshSubscribeState()
        awaitMain { !SubscribeManager.isVip() }
    }

    @Test
    fun aPurchaseFlowEndsUnpaidAndVipStaysOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.getInstance().buySku(activity, monthly)
        awaitMain { BillingManager.getInstance().getSkuBuyProcessState().value == SkuBuyProcess.SKU_BUY_FAIL }

        // A purchase whose signature does not match the licence key is not acknowledged.
        val forged = purchase(monthly, "forged-token", signedJson = "{}")
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, forged)
        SubscribeManager.refreshSubscribeState()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(forged.isAcknowledged)
        assertFalse(SubscribeManager.isVip())
    }

    @Test
    fun aPurchaseTheTestAddsTurnsVipOnOnceAcknowledged() {
        val bought = purchase(monthly, "test-token")
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, bought)
        SubscribeManager.refreshSubscribeState()
        awaitMain { SubscribeManager.isVip() }
        assertTrue(bought.isAcknowledged)
    }

    private fun purchase(sku: String, token: String, signedJson: String? = null): Purchase {
        val json = JSONObject().put("productId", sku).put("purchaseToken", token)
            .put("purchaseState", 0).put("quantity", 1).put("acknowledged", false).toString()
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(licenceKeys.private)
            update((signedJson ?: json).toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        return Purchase(json, signature)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private var billingStarted = false
        private val licenceKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }
}
