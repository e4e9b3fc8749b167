/*
 * Drives EditWidgetActivity for photo widgets from payment to storage. It covers paying to unlock,
 * picking gallery photos from the content server or device photos through uCrop's crop screen,
 * setting the slideshow interval, and saving for a placed widget id. Each test first resets VIP
 * state and sets an exact gems balance, because that state outlives a test in this JVM. launch
 * opens the editor at SMALL size, startedBy drains the activities it started, and awaitMain pumps
 * the main looper. The last test checks that a user with too few gems is redirected and nothing is
 * saved.
 */
package com.lorvotec.widget.activity

import activity.GemsCenterActivity
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import contentserver.ContentServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyMatrix
import repository.GemsRepositoryImpl
import widget.dialog.WheelPickerDialog
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class EditWidgetActivityTest {

    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val gems get() = GemsRepositoryImpl.getInstance() as GemsRepositoryImpl

    @Before
    fun startProviders() {
        AppProviders.start()
        // This JVM keeps the VIP state earlier tests left (a day pass, the VIP flow): start as a
        // fresh install does.
        SubscribeManager.subscribed = false
        SubscribeManager.oneDayVipTimestamp = 0L
        SubscribeManager.vipStateFlow.value = false
    }

    private fun awaitMain(condition: () -> Boolean) {
        // Gives up silently after 300 rounds, about three seconds plus idle time, so the following
        // assertion reports any timeout.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * The widget travels inside a Bundle under BUNDLE_EXTRA as "widget_info", while size and
     * source are plain extras. setup() takes the editor through its lifecycle to resume.
     */
    private fun launch(widget: WidgetInfo) = Robolectric.buildActivity(
        EditWidgetActivity::class.java,
        Intent(app, EditWidgetActivity::class.java)
            .putExtra(EditWidgetActivity.BUNDLE_EXTRA, Bundle().apply { putParcelable("widget_info", widget) })
            .putExtra("widget_size", WidgetSize.SMALL.ordinal)
            .putExtra("source", "widget_detail"),
    ).setup().get()

    /** Every activity the editor has started so far, oldest first. */
    private fun startedBy(activity: EditWidgetActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun setBalance(balance: Int) {
        // Spending the whole balance before adding sets an exact value: from 80, spending 80
        // leaves 0, and adding 50 gives 50.
        gems.spendGems(gems.gemsFlow().value)
        gems.addGems(balance)
    }

    @Test
    fun savingAnEditedPhotoWidgetStoresItsConfigAndUpdatesThePlacedWidget() {
        val port = ContentServer.start(0)
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:$port/")
        RequestManager.init(app, "test-duid")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A photo widget already placed on the home screen as widget 4101.
        val placed = WidgetInfo(id = "edit-photo-placed", category = "photo", name = "Photo")
        // Stores the widget under id 4101 first so the editor edits an existing placement; the
        // copy passed to launch carries the same id.
        WidgetManager.saveWidget(4101, placed, WidgetSize.SMALL.ordinal)
        setBalance(50)

        val activity = launch(placed.copy(widgetId = 4101))
        val binding = activity.binding
        assertEquals(View.GONE, binding.tvSave.visibility)
        // Spending the gems price unlocks the save button.
        binding.layoutUnlock.gemsUnlock.performClick()
        awaitMain { binding.tvSave.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.tvSave.visibility)

        // Two photos picked from the online gallery.
        awaitMain { activity.galleryAdapter.data.size >= 2 }
        val gallery = activity.galleryAdapter
        // Captures the image URLs in adapter order for comparison with the stored list.
        val picked = gallery.data.take(2).map { it.img!! }
        gallery.getOnItemClickListener()!!.onItemClick(gallery, View(activity), 0)
        gallery.getOnItemClickListener()!!.onItemClick(gallery, View(activity), 1)

        // A 5-minute slideshow from the wheel picker.
        binding.tvTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as WheelPickerDialog
        // The assertions below expect position 3 to store a value of 5 with timeUnit 12.
        picker.wheelLayout.wheelView.setDefaultPosition(3)
        picker.okButton.performClick()
        // Waiting for the dialog to close makes sure the choice is applied before saving.
        awaitMain { !picker.isShowing }

        binding.tvSave.performClick()
        awaitMain { activity.isFinishing }

        val stored = WidgetManager.findWidgetInfo(4101, WidgetSize.SMALL.ordinal)!!
        // photos is a pair: the picked URLs in click order, then the interval.
        assertEquals(picked, stored.photos!!.first)
        assertEquals(5, stored.photos!!.second)
        assertEquals(12, stored.timeUnit)
        assertEquals(4101, stored.widgetId)
        // single also proves that the success screen was started exactly once.
        val success = startedBy(activity).single { it.component?.className == ThemeSuccessActivity::class.java.name }
        assertEquals("edit_widget", success.getStringExtra("source"))
        assertTrue(activity.isFinishing)
    }

    /** A device photo as the picker hands it on: a content Uri whose bytes are a PNG of the given size. */
    private fun devicePhoto(id: Int, width: Int, height: Int): Uri {
        // Encodes a blank image of the given size to PNG in memory. Each open of the Uri gets a
        // fresh stream over the same bytes, so the Uri can be read more than once.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A$id")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png.toByteArray()) }
        return uri
    }

    @Test
    @Config(shadows = [SelfKeepingMatrix::class])
    fun devicePhotosGoThroughTheCropScreenAndAreSavedIntoTheWidget() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val placed = WidgetInfo(id = "edit-photo-device", category = "photo", name = "Photo")
        WidgetManager.saveWidget(4102, placed, WidgetSize.SMALL.ordinal)
        setBalance(50)
        val activity = launch(placed.copy(widgetId = 4102))
        val binding = activity.binding
        binding.layoutUnlock.gemsUnlock.performClick()
        awaitMain { binding.tvSave.visibility == View.VISIBLE }
        val photos = binding.rvPhotos.adapter as BaseQuickAdapter<*, *>

        // One photo is wider than tall and one is taller than wide, and each goes through the full
        // pick-and-crop round.
        for ((i, photo) in listOf(devicePhoto(1, 640, 480), devicePhoto(2, 300, 500)).withIndex()) {
            // The album tile opens the picker; the picked photo goes to uCrop's own crop screen.
            photos.getOnItemClickListener()!!.onItemClick(photos, View(activity), 0)
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
            val crop = shadowOf(activity).nextStartedActivityForResult
            assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
            assertEquals(UCrop.REQUEST_CROP, crop.requestCode)

            // The crop screen is built from the very intent the editor sent, so it works on the
            // photo and output the editor chose.
            val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
            val cropView = cropScreen.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView
            // The bitmap loads asynchronously, and the crop action needs it in place.
            awaitMain { cropView.viewBitmap != null }
            assertNotNull(cropView.viewBitmap)
            shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
            awaitMain { cropScreen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).resultCode)
            val cropped = UCrop.getOutput(shadowOf(cropScreen).resultIntent)!!
            assertTrue(File(cropped.path!!).length() > 0)

            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).resultIntent)
            // After round i, the list holds the album tile plus i + 1 photos: 2 after the first
            // round and 3 after the second.
            awaitMain { photos.data.size == i + 2 }
        }
        assertEquals(3, photos.data.size)

        binding.tvSave.performClick()
        awaitMain { activity.isFinishing }
        val stored = WidgetManager.findWidgetInfo(4102, WidgetSize.SMALL.ordinal)!!
        assertEquals(2, stored.photos!!.first.size)
        // Each stored path must name a non-empty file, which shows the cropped output was saved.
        stored.photos!!.first.forEach { assertTrue(it, File(it).length() > 0) }
    }

    @Test
    fun withoutVipOrEnoughGemsTheUserIsSentToTheGemsCenterAndCannotSave() {
        // Ten gems falls short of the unlock price, as the redirect below shows.
        setBalance(10)
        val widget = WidgetInfo(id = "edit-photo-poor", category = "photo", name = "Photo")
        val activity = launch(widget)
        val binding = activity.binding

        binding.layoutUnlock.gemsUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val gemsCenter = startedBy(activity).single { it.component?.className == GemsCenterActivity::class.java.name }
        assertTrue(gemsCenter.getBooleanExtra("gemsNotEnough", false))
        assertEquals(View.GONE, binding.tvSave.visibility)
        assertEquals(View.VISIBLE, binding.layoutUnlock.llUnlock.visibility)
        // The failed unlock spends nothing.
        assertEquals(10, gems.gemsFlow().value)
        // The widget must not appear in the library's SMALL list; a missing list counts as empty.
        assertNull(WidgetManager.loadWidgetLibrary()[WidgetSize.SMALL.ordinal].orEmpty().firstOrNull { it == widget })
    }
}

/**
 * Robolectric's LEGACY Matrix empties itself on `set(this)`, which uCrop's TransformImageView calls after every
 * move of the image; a device's (and NATIVE graphics') Matrix keeps its values there.
 */
@Implements(Matrix::class)
class SelfKeepingMatrix : ShadowLegacyMatrix() {
    /**
     * Robolectric injects the Matrix this shadow belongs to, so set can tell a self-copy from a
     * copy of another matrix.
     */
    @RealObject
    private lateinit var matrix: Matrix

    @Implementation
    override fun set(src: Matrix?) {
        // The check is by identity, not equality: only a call with the same instance is skipped,
        // and any other source is copied as before.
        if (src !== matrix) super.set(src)
    }
}
