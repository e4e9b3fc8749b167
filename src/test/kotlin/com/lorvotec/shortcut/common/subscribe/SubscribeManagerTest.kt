/*
 * Exercises subscription state through the billing library's test purchases, signed with the test
 * licence key. Setup installs the licence, starts billing, waits until it is ready and then clears
 * purchases. The same clearing runs after each test and waits until isVip is false. In these
 * tests, a purchase signed over its own JSON is acknowledged after refreshSubscribeState and turns
 * VIP on, while one signed over other bytes stays unacknowledged.
 */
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
import java.security.Signature
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import products.ProductSkus
import widgetheme.icon.wallpaper.widgetsart.TestLicence

@RunWith(RobolectricTestRunner::class)
class SubscribeManagerTest {

    private val monthly = ProductSkus.SUBS[1]

    @Before
    fun startBillingWithNothingBought() {
        // Each test is a new start of the app (the last one ended the billing connection in
        // onTerminate), so billing starts as the app starts it; BillingManager reads its config once.
        TestLicence.install()
        SubscribeManager.initBilling(ApplicationProvider.getApplicationContext<Application>())
        awaitMain { BillingManager.getInstance().isBillingReady() }
        nothingBought()
    }

    // Billing's state outlives the test (tests share one process), so no purchase is left behind.
    @After
    fun nothingBought() {
        BillingClient.clearTestPurchases()
        SubscribeManager.refreshSubscribeState()
        awaitMain { !SubscribeManager.isVip() }
    }

    @Test
    fun aPurchaseFlowEndsUnpaidAndVipStaysOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.getInstance().buySku(activity, monthly)
        // The buy flow runs to SKU_BUY_COMPLETE with no test purchase added, so nothing is owned
        // when it ends.
        awaitMain { BillingManager.getInstance().getSkuBuyProcessState().value == SkuBuyProcess.SKU_BUY_COMPLETE }

        // A purchase whose signature does not match the licence key is not acknowledged.
        val forged = purchase(monthly, "forged-token", signedJson = "{}")
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, forged)
        SubscribeManager.refreshSubscribeState()
        // No state is expected to change, so there is nothing to await. Fifty rounds of idling and
        // 10 ms sleeps give the refresh time to run.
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

    /**
     * Builds an unacknowledged purchase of quantity one carrying the SKU and token, signed with
     * SHA1withRSA by the test licence's private key. The signature covers signedJson when one is
     * given, otherwise the JSON itself.
     */
    private fun purchase(sku: String, token: String, signedJson: String? = null): Purchase {
        val json = JSONObject().put("productId", sku).put("purchaseToken", token)
            .put("purchaseState", 0).put("quantity", 1).put("acknowledged", false).toString()
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(TestLicence.keys.private)
            update((signedJson ?: json).toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        return Purchase(json, signature)
    }

    private fun awaitMain(condition: () -> Boolean) {
        // Fails with "timed out" after 5 seconds; each round runs queued main-thread work and then
        // sleeps 10 ms so background billing work can post back.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
