package shortcut

import android.content.Context

/**
 * Names and looks up the launcher shortcuts the app pins for themed icons.
 */
interface ShortCutManager {
    fun shortcutId(packageName: String, label: String): String

    fun isShortcutInstalled(context: Context, shortcutId: String): Boolean
}
