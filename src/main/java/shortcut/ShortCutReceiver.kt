package shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The launcher calls this back once the user has accepted a pin request. The icon screens check
 * the pinned shortcuts themselves when they resume, so the callback needs no further work.
 */
class ShortCutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
