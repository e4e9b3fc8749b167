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
 * system would before the first activity. Billing, which the app starts once it is in the
 * foreground, gets the test build's licence key.
 */
object AppProviders {
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestLicence.install()
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }
}
