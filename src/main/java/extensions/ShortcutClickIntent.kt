package extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetSize

/**
 * A tap on a shortcut tile starts the chosen app. When the app is not installed the tap opens the
 * widget library instead, like the rest of the widget.
 */
fun RemoteViews.setShortcutClickIntent(
    context: Context,
    shortcutId: Int,
    shortcut: String,
    widgetSize: WidgetSize,
    appWidgetId: Int,
    requestCode: Int
) {
    val launch = context.packageManager.getLaunchIntentForPackage(shortcut)
    if (launch == null) {
        WidgetUpdateHelper.setLibraryClickIntent(context, appWidgetId, widgetSize, this, shortcutId)
        return
    }
    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    setOnClickPendingIntent(
        shortcutId,
        PendingIntent.getActivity(
            context, requestCode, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    )
}
