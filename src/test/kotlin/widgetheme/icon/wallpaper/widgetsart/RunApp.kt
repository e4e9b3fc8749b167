package widgetheme.icon.wallpaper.widgetsart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stub content server, runs the app from the manifest's
 * launcher activity with the manifest's Application, drives the main looper (its clock too) and
 * prints the screen's view tree with its texts. With -Drobolectric.graphicsMode=NATIVE (x86_64
 * only) it also writes target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    companion object {
        /** The app's base URL setting (RequestManager) points at the stub server before the app starts. */
        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            val port = ContentServer.start(0)
            System.setProperty("widgetsart.contentServer", "http://localhost:$port/")
            println("content server on port $port")
        }
    }

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppProviders.start(testLicence = false)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent).setup().get()
        println("launched ${cls.name} in ${app.javaClass.name}")
        // Follow the screens the app itself starts (splash -> main), as the system would.
        for (step in 0 until 5) {
            // 10 s of the app's time in 100 ms steps; background work gets real time in between.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            var next = shadowOf(activity).nextStartedActivity
            if (next == null && step == 0) {
                // Still on the launcher screen: close what covers it (an app-open ad), as the user would.
                val dialog = ShadowDialog.getLatestDialog()
                if (dialog != null && dialog.isShowing) {
                    println("closing a dialog over ${activity.javaClass.name}")
                    dialog.dismiss()
                    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
                    next = shadowOf(activity).nextStartedActivity
                }
            }
            if (next == null) break
            val nextClass = next.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(nextClass) as Class<out Activity>, next).setup().get()
            println("started $nextClass")
        }
        println("on screen: ${activity.javaClass.name}")
        dump(activity.window.decorView, "")
        if (GraphicsMode.Mode.NATIVE.name == System.getProperty("robolectric.graphicsMode")) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/screenshots/launch.png").apply { parentFile.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.name} ${view.width}x${view.height}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
