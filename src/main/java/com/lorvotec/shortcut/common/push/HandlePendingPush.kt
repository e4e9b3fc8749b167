/*
 * Consumes a push notification held in PushHelper once MainActivity can act on it. When both the
 * pending title and message are set, it marks the detail as shown and uses the title as the
 * resource id and the message as the type selector. It then opens the matching widget editor or
 * theme preview, as the deep-link handler does. The pending fields are cleared in finally,
 * whatever the outcome, so a later call returns early.
 */
package com.lorvotec.shortcut.common.push

import analytics.AnalyticsLogger
import android.content.Intent
import android.util.Log
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.resource.api.ResourceApi
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.themes.activity.SuperPreActivityOne
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.widget.activity.EditShortcutLauncher
import com.lorvotec.widget.activity.EditWidgetLauncher
import com.lorvotec.widget.activity.WidgetChoiceLauncher
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Returns the cached API service, creating and caching it on first use.
private fun resourceApi(): ResourceApi {
    val className = ResourceApi::class.java.name
    var service: Any? = RequestManager.serviceCache?.get(className)
    if (service == null) {
        try {
            service = RequestManager.retrofit?.create(ResourceApi::class.java)
            if (service != null) {
                RequestManager.serviceCache?.put(className, service)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return service as ResourceApi
}

suspend fun handlePendingPush(activity: MainActivity) {

    // Both fields must be non-empty: for example, title "42" with an empty message counts as no
    // push, and it leaves the fields and detailShown untouched.
    val hasExistPush =
        PushHelper.pendingTitle.isNotEmpty() && PushHelper.pendingMessage.isNotEmpty()

    Log.e("PushHelper", "hasExistPush = $hasExistPush")

    if (!hasExistPush) return

    // This is set before the network call, so it stays true even when the fetch throws or returns
    // no data.
    PushHelper.detailShown = true

    try {
        if (PushHelper.pendingMessage == "2") { // type==2 widget
            val result = resourceApi().getWidget(PushHelper.pendingTitle, "2")
            val model = result.data
            if (model != null) {
                withContext(Dispatchers.Main) {

                    // Category routing matches the deep-link handler: "shortcut" and "photo" get
                    // their own editors, and anything else goes to the choice screen.
                    if (model.category == "shortcut") {
                        EditShortcutLauncher.startEditActivity(
                            activity, model, WidgetSize.MEDIUM.ordinal, "home_list"
                        )
                    } else if (model.category == "photo") {
                        EditWidgetLauncher.startEditWidget(
                            activity, model, WidgetSize.MEDIUM.ordinal, "home_list"
                        )
                    } else {
                        WidgetChoiceLauncher.startWidgetChoice(
                            activity, model, WidgetSize.MEDIUM.ordinal
                        )
                    }
                }
            }

        } else {    // type==1 theme
            // Any message other than "2", not only "1", reaches this branch and is fetched as a
            // theme.
            val result = resourceApi().getTheme(PushHelper.pendingTitle, "1")
            val model = result.data
            if (model != null) {
                withContext(Dispatchers.Main) {
                    val bundle = Bundle().apply { putString("name", model.name) }
                    // The click event is logged with the theme's name only after the fetch
                    // returned data, on the main thread and before navigation.
                    AnalyticsLogger.logEvent("theme", "click", bundle)

                    activity.lifecycleScope.launch { PreviewViewModel._themeModel.emit(model) }
                    activity.startActivity(
                        Intent(
                            activity,
                            SuperPreActivityOne::class.java
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
    } finally {
        PushHelper.pendingTitle = ""
        PushHelper.pendingMessage = ""
    }
}
