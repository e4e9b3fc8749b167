/*
 * Drives GemsCenterActivity under Robolectric and checks three things against the balance in
 * GemsRepository: the rows of the gems center, the rewarded-video task and the daily gift. Each
 * test starts from a day on which no task keys are stored. It opens the screen through open() and
 * reaches a row's views through row(). awaitMain polls a condition while it advances the main
 * looper and sleeps, because some results arrive from other threads. The stored balance is not
 * cleared between tests, so each test checks amounts as differences from a balance it reads first.
 */
package activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.parcel.DailyGiftItem
import app.parcel.GemsData
import app.parcel.GemsRateData
import app.parcel.GemsShareData
import app.parcel.GemsTaskItem
import app.parcel.TitledItem
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.runBlocking
import mediation.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepository
import viewmodel.GemsWatchVideoViewModel
import viewmodel.WeakADMRewardADListener
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GemsCenterActivityTest {

    @Before
    fun freshDay() {
        AppProviders.start()
        // Removing these keys gives a day on which no gift, video, share or rate task has been
        // done and the first-gift prompt has not been shown; the "gems_balance" key is kept.
        listOf("sign_has_show", "gems_daily_first", "task_gift", "task_watchvideo", "task_watchvideo_count", "task_share", "task_share_time", "task_rate")
            .forEach { MmkvStore.remove(it) }
    }

    @Test
    fun theGemsCenterListsItsTasksWithTodaysLimits() {
        val activity = open()
        val rows = activity.gemsCenterAdapter.data

        // Only the classes are compared, in order: a title, two gem packs, a title, then the gift,
        // video, rate and share rows, so a missing or moved row fails here.
        assertEquals(listOf(TitledItem::class, GemsData::class, GemsData::class, TitledItem::class, DailyGiftItem::class,
            GemsTaskItem::class, GemsRateData::class, GemsShareData::class), rows.map { it::class })
        assertEquals(listOf(0, 1), rows.filterIsInstance<GemsData>().map { it.index })
        val gift = rows.filterIsInstance<DailyGiftItem>().single()
        assertEquals(100, gift.gems)
        // A negative cooldown is how the row reads when no wait is left before the next claim.
        assertTrue("the daily gift can be claimed today", gift.cooldown < 0)
        assertEquals(50, rows.filterIsInstance<GemsTaskItem>().single().gems)
        assertEquals(50, rows.filterIsInstance<GemsRateData>().single().amount)
        val share = rows.filterIsInstance<GemsShareData>().single()
        assertEquals(3, share.count)
        assertEquals(10, share.gems)
        val videoLabel = row(activity, rows.indexOfFirst { it is GemsTaskItem }).findViewById<TextView>(R.id.tvContent).text
        // The label ends with "(watched/limit)"; "(0/6)" means none watched of six allowed today,
        // the limit the next test runs into.
        assertTrue(videoLabel.toString(), videoLabel.endsWith("(0/6)"))
    }

    @Test
    fun aRewardedVideoPaysItsGemsOnceAndStopsAtTheDailyLimit() {
        // Five of today's six videos are already watched.
        MmkvStore.putLong(System.currentTimeMillis(), "task_watchvideo")
        // With today's timestamp and a count of 5, the stored state reads as five videos already
        // watched today, so one more reaches the limit of six.
        MmkvStore.putInt(5, "task_watchvideo_count")
        val activity = open()
        val videos = ViewModelProvider(activity)[GemsWatchVideoViewModel::class.java]
        // The amount one video pays is read before the click, so the expected balance can be
        // computed as before + pays.
        val pays = runBlocking { videos.getGems() }
        val before = GemsRepository.instance.gemsFlow().value

        // A non-VIP user's "Watch a video": the unlockReward slot of the bundled list loads the
        // stand-in ad, which pays when it is closed.
        assertFalse(SubscribeManager.isVip())
        // The slot list is read off the main thread once the ads start, as the splash waits for it.
        awaitMain { AdManager.initAdManager()!!.slotManager.hasAnySlots() }
        // The click starts the ad, and the ad shows as a dialog; awaitMain waits for it because
        // the dialog appears only after posted work has run.
        row(activity, activity.gemsCenterAdapter.data.indexOfFirst { it is GemsTaskItem }).findViewById<View>(R.id.btnGems).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("unlock-reward-1", AdConfig.getInstance().slotManager.getSlot("unlockReward")!!.slotUnits!!.single().unitId)
        // No gems are paid while the ad is still open.
        assertEquals(before, GemsRepository.instance.gemsFlow().value)
        ShadowDialog.getLatestDialog().dismiss()
        // Dismissing the dialog closes the ad, and the reward reaches the balance later, so the
        // test waits for any change before it checks the exact sum.
        awaitMain { GemsRepository.instance.gemsFlow().value != before }
        assertEquals(before + pays, GemsRepository.instance.gemsFlow().value)

        // An ad closed without its reward pays nothing.
        WeakADMRewardADListener(videos, activity, null, true).onAdClosed("unlockReward")
        // Twenty rounds of 100 ms looper time with short real sleeps give any posted or background
        // payment time to land before the balance is checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }
        assertEquals(before + pays, GemsRepository.instance.gemsFlow().value)

        // The sixth video was the last one today: the row starts no more ads.
        assertFalse(videos.isShowAd())
        val videoRow = row(activity, activity.gemsCenterAdapter.data.indexOfFirst { it is GemsTaskItem })
        videoRow.findViewById<View>(R.id.btnGems).performClick()
        // A click past the daily limit leaves the progress indicator hidden, so no new ad has
        // started.
        assertTrue(videoRow.findViewById<View>(R.id.rlProgress).visibility != View.VISIBLE)
        // The refused click does not raise the stored count above six.
        assertEquals(6, MmkvStore.getInt("task_watchvideo_count", 0))
        assertEquals(before + pays, GemsRepository.instance.gemsFlow().value)
    }

    @Test
    fun theDailyGiftPaysItsGemsOnceADay() {
        val activity = open()
        val position = activity.gemsCenterAdapter.data.indexOfFirst { it is DailyGiftItem }
        val before = GemsRepository.instance.gemsFlow().value

        row(activity, position).findViewById<View>(R.id.btnGems).performClick()
        awaitMain { GemsRepository.instance.gemsFlow().value != before }
        // The gift pays the 100 gems the first test read from the row.
        assertEquals(before + 100, GemsRepository.instance.gemsFlow().value)

        // Closing the first gift ever claimed leads on to the notification prompt, once.
        awaitMain { activity.dailyGiftDialog?.isShowing == true }
        activity.dailyGiftDialog!!.dismiss()
        awaitMain { activity.notifyDialog?.isShowing == true }
        // The flag is written false once the prompt has been shown, so the prompt does not come
        // back.
        assertFalse(MmkvStore.getBoolean("gems_daily_first", true))

        // A second claim the same day, in this list or a reopened one, is refused.
        for (list in listOf(activity, open())) {
            // The same position works in a newly opened screen because the row order is fixed, as
            // the first test checks.
            val button = row(list, position).findViewById<View>(R.id.btnGems)
            assertFalse(button.isEnabled)
            // tap() goes through the touch path, where a disabled view takes the events without
            // clicking, as a finger would; performClick would call the listener even on a disabled
            // view.
            tap(button)
        }
        assertEquals(before + 100, GemsRepository.instance.gemsFlow().value)
    }

    /**
     * A down and an up 50 ms apart at (5, 5), then half a second of looper time so any click
     * handling and posted work runs.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * setup() takes the activity through create, start and resume; the list fills after that, so
     * open() waits until at least eight rows are in the adapter.
     */
    private fun open(): GemsCenterActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GemsCenterActivity::class.java)
            .putExtra(GemsCenterActivity.SOURCE, "main")
        val activity = Robolectric.buildActivity(GemsCenterActivity::class.java, intent).setup().get()
        awaitMain { activity.gemsCenterAdapter.data.size >= 8 }
        return activity
    }

    /**
     * The RecyclerView is measured and laid out at 1080 by 4000 pixels so that every row gets a
     * view holder; findViewHolderForAdapterPosition returns null for a row that is not laid out,
     * and the !! would then throw.
     */
    private fun row(activity: GemsCenterActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rvTask)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Polls for up to 5 seconds; each round advances the main looper by 50 ms and sleeps 10 ms of
     * real time so other threads can post their results; on timeout check throws
     * IllegalStateException.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
