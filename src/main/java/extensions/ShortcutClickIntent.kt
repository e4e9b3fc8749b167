package extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetSize

/**
 * Binds a shortcut slot to the launch intent of the app [shortcut]. An app that has no launcher
 * activity (not installed) leaves the slot opening the widget library, as the rest of the widget
 * does.
 */
fun RemoteViews.setShortcutClickIntent(
    context: Context,
    shortcutId: Int,
    shortcut: String,
    widgetSize: WidgetSize,
    appWidgetId: Int,
    requestCode: Int,
) {
    val launchIntent = context.packageManager.getLaunchIntentForPackage(shortcut)
    if (launchIntent == null) {
        WidgetUpdateHelper.setLibraryClickIntent(context, appWidgetId, widgetSize, this, shortcutId)
        return
    }
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    setOnClickPendingIntent(
        shortcutId,
        PendingIntent.getActivity(
            context,
            requestCode,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        ),
    )
}
