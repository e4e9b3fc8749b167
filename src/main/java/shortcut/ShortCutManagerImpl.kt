package shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.ShortcutManagerCompat
import com.lorvotec.shortcut.app.icons.activity.ChangeIconProxyActivity

class ShortCutManagerImpl : ShortCutManager {

    /**
     * One shortcut per app and name, so re-installing the same icon updates it instead of pinning a
     * second one.
     */
    override fun shortcutId(packageName: String, label: String): String = "$packageName/$label"

    override fun isShortcutInstalled(context: Context, shortcutId: String): Boolean {
        return try {
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .any { it.id == shortcutId }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * The intent a pinned shortcut fires: it opens ChangeIconProxyActivity of this app, which
         * starts the target app named by the extras the caller adds.
         */
        fun proxyIntent(applicationInfo: ApplicationInfo): Intent {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setClassName(applicationInfo.packageName, ChangeIconProxyActivity::class.java.name)
            return intent
        }
    }
}
