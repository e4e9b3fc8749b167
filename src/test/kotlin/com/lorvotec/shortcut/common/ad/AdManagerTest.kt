/*
 * Tests AdManager's reward and native paths and the slot config stored on disk. The slot helper
 * builds each slot with a single unit and hands it to AdConfig's slot manager, so no remote config
 * is needed. The reward test shows the ad from inside onAdLoaded, then dismisses its dialog to get
 * the rewarded and closed events in order. The native test flips SubscribeManager.subscribed
 * between two loads into one container. The last test writes slots with SlotsSaveTask and reads
 * them back through AdEventReporter.
 */
package com.lorvotec.shortcut.common.ad

import ads2.BaseAdListener
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ad.slot.SlotManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.viewmodel.NativeCenterViewModel
import com.synovik.mediation.model.Slot
import com.synovik.mediation.model.SlotUnit
import mediation.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import slot.SlotEmitter
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /**
     * Property initializers and init blocks run in declaration order, so the providers are started
     * before the activity field below is built.
     */
    init {
        AppProviders.start()
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun slot(slotId: String, adSource: String, adtype: String, unitId: String) = Slot().apply {
        this.slotId = slotId
        slotUnits = listOf(SlotUnit().also {
            it.adSource = adSource
            it.adtype = adtype
            it.unitId = unitId
        })
        times = listOf(2000)
    }

    /**
     * With the default of zero, only tasks already due run. Passing 500 also runs tasks posted for
     * the next half second.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @After
    fun notVip() {
        // The subscribed flag is static, so it is cleared after each test because aVipUserGetsNoAd
        // sets it.
        SubscribeManager.subscribed = false
    }

    @Test
    fun aRewardedAdShownThroughAdManagerRewardsWhenItIsClosed() {
        AdManager.initAdManager()
        AdConfig.getInstance().slotManager.setSlots(listOf(slot("unlockReward", "admob", "REWARD", "reward-unit")))
        val events = mutableListOf<String>()
        AdManager.showUnlockRewardAdWithListener(activity, object : BaseAdListener() {
            override fun onAdLoaded(unitId: String) {
                events += "loaded $unitId"
                // The ad is shown from the load callback, so the show call runs only once the ad
                // has loaded. The id received is the slot id unlockReward, not the unit id
                // reward-unit.
                AdManager.showUnitAd(activity, unitId)
            }

            override fun onAdRewarded(unitId: String) {
                events += "rewarded $unitId"
            }

            override fun onAdClosed(unitId: String) {
                events += "closed $unitId"
            }
        })
        idle(500)
        assertEquals(listOf("loaded unlockReward"), events)

        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // The reward comes before the close, and both arrive only after the shown dialog is
        // dismissed.
        assertEquals(listOf("loaded unlockReward", "rewarded unlockReward", "closed unlockReward"), events)
    }

    @Test
    fun aVipUserGetsNoAd() {
        AdManager.initAdManager()
        AdConfig.getInstance().slotManager.setSlots(listOf(slot("detailNative", "admob", "NATIVE", "native-unit")))
        val container = FrameLayout(activity)

        SubscribeManager.subscribed = true
        val vipViewModel = NativeCenterViewModel()
        // As VIP, the load leaves the container hidden and empty.
        vipViewModel.loadAd(container)
        idle(500)
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)

        SubscribeManager.subscribed = false
        val viewModel = NativeCenterViewModel()
        // The same container is reused, so this non-VIP load must undo the earlier GONE and add a
        // NativeAdView.
        viewModel.loadAd(container)
        idle(500)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is NativeAdView)
    }

    @Test
    fun theStoredSlotConfigIsReadBackIntoTheSlots() {
        // run() is called directly, so the save finishes on the test thread before the read
        // starts.
        SlotsSaveTask(
            listOf(slot("unlockReward", "applovin", "REWARD", "stored-unit")),
            AdManager.PREFERENCE,
            SlotsSaveTask.MODE_PRIVATE
        ).run()
        val read = LinkedBlockingQueue<List<Slot>>()
        AdEventReporter(AdEventReporter.KIND_ASSET).loadSlots(object : SlotEmitter {
            override fun onSlots(slots: List<Slot>) {
                read.add(slots)
            }
        })
        var slots: List<Slot>? = null
        // Up to 100 rounds, each one looper idle plus a 50 ms poll, which is about five seconds,
        // until the emitter delivers the slots.
        repeat(100) {
            if (slots == null) {
                idle()
                slots = read.poll(50, TimeUnit.MILLISECONDS)
            }
        }
        val slotManager = SlotManager()
        // The read slots go in as fallback slots, and getSlot must return the stored applovin unit
        // for unlockReward.
        slotManager.setFallbackSlots(slots!!)
        assertEquals("stored-unit", slotManager.getSlot("unlockReward")!!.slotUnits!!.single().unitId)
    }
}
