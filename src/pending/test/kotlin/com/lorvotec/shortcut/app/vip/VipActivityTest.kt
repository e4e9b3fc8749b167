package com.lorvotec.shortcut.app.vip

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.HiltApplication
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.tencent.mmkv.MMKV
import com.xm.play.billing.BillingManager
import com.xm.play.billing.SkuBuyProcess
import java.security.KeyPairGenerator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widgetheme.icon.wallpaper.widgetsart.R

class VipTestApplication : HiltApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = VipTestApplication::class)
class VipActivityTest {

    @Test
    fun buyingVipEndsUnpaidAndVipStaysOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        BillingManager.config().application = lazyOf(app)
        BillingManager.config().publicKey = lazyOf(Base64.encodeToString(
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public.encoded, Base64.NO_WRAP))
        SubscribeManager.initBilling(app)
        awaitMain { BillingManager.getInstance().isBillingReady() }

        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        vip.findViewById<android.view.View>(R.id.btn_vip_year).performClick()
        vip.findViewById<android.view.View>(R.id.tv_vip_continue).performClick()
        awaitMain { BillingManager.getInstance().getSkuBuyProcessState().value == SkuBuyProcess.SKU_BUY_FAIL }

        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(SubscribeManager.isVip())
        assertFalse(vip.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
