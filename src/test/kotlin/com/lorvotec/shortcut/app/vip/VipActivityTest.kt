/*
 * Takes the VIP screen through a purchase using the billing library's test setup and checks that a
 * purchase which ends unpaid leaves VIP off and the screen open. Test purchases are cleared before
 * the app starts. The activity is brought up so billing connects, and the subscription state is
 * refreshed only once billing reports ready. awaitMain pumps the main looper until each stage
 * holds.
 */
package com.lorvotec.shortcut.app.vip

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.xm.play.billing.BillingManager
import com.xm.play.billing.SkuBuyProcess
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {

    @Test
    fun buyingVipEndsUnpaidAndVipStaysOff() {
        BillingClient.clearTestPurchases()
        AppProviders.start()
        // Coming to the foreground starts billing (DeferrableInitializer).
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        awaitMain { BillingManager.getInstance().isBillingReady() }
        SubscribeManager.refreshSubscribeState()
        awaitMain { !SubscribeManager.isVip() }

        vip.findViewById<android.view.View>(R.id.btn_vip_year).performClick()
        vip.findViewById<android.view.View>(R.id.tv_vip_continue).performClick()
        // Waits for the buy process to reach SKU_BUY_COMPLETE. The twenty idle rounds after it
        // give any follow-up main-thread work time to run before state is checked.
        awaitMain { BillingManager.getInstance().getSkuBuyProcessState().value == SkuBuyProcess.SKU_BUY_COMPLETE }

        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(SubscribeManager.isVip())
        assertFalse(vip.isFinishing)
        // The screen must not have returned RESULT_OK to its caller.
        assertNotEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
    }

    /**
     * Checks the condition, idles the main looper every 10 ms, and throws IllegalStateException
     * through check once 5 seconds of wall time pass.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
