package widgetheme.icon.wallpaper.widgetsart

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * Robolectric does not start the content providers of the manifest: the ones the app rests on
 * (Firebase's default app, androidx.startup behind ProcessLifecycleOwner) are started here, as the
 * system would before the first activity. In tests, billing (which the app starts once it is in the
 * foreground) gets the tests' own licence key, so that a purchase a test adds can be signed; the
 * start command keeps the app's own key.
 */
object AppProviders {
    fun start(testLicence: Boolean = true) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (testLicence) TestLicence.install()
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }
}
