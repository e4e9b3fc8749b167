/*
 * Turns a deep link into a screen. For the "widget" host it fetches the widget by id and opens one
 * of three editors based on its category. For the "theme" host it fetches the theme, publishes it
 * through PreviewViewModel's theme flow and opens the theme preview. The fetch runs in the
 * caller's context and only navigation switches to the main thread. Any other host does nothing,
 * and a caught exception ends the call without navigating.
 */
package com.lorvotec.shortcut.common.push

import android.content.Intent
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
    // The cache key is the interface's fully qualified class name; when serviceCache is null, the
    // lookup yields null and the put is skipped, so a new service is created on every call.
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

suspend fun handleDeepLink(host: String, id: String, activity: MainActivity) {
    try {
        if (host == "widget") {
            val result = resourceApi().getWidget(id, "2")
            val model = result.data
            if (model != null) {
                withContext(Dispatchers.Main) {
                    // The "shortcut" category goes to the shortcut editor, "photo" goes to the
                    // widget editor, and any other value goes to the widget choice screen; each
                    // gets the MEDIUM size ordinal.
                    if (model.category == "shortcut") {
                        EditShortcutLauncher.startEditActivity(
                            activity, model, WidgetSize.MEDIUM.ordinal, "home_list"
                        )
                    } else if (model.category == "photo") {
                        EditWidgetLauncher.startEditWidget(
                            activity, model, WidgetSize.MEDIUM.ordinal, "home_list"
                        )
                    } else {
                        WidgetChoiceLauncher.startWidgetChoice(activity, model, WidgetSize.MEDIUM.ordinal)
                    }
                }
            }
        } else if (host == "theme") {
            val result = resourceApi().getTheme(id, "1")
            val model = result.data
            if (model != null) {
                withContext(Dispatchers.Main) {
                    // The emit runs in its own coroutine on the activity's lifecycle scope, so
                    // this call does not wait for it before starting the preview.
                    activity.lifecycleScope.launch { PreviewViewModel._themeModel.emit(model) }
                    activity.startActivity(
                        Intent(
                            activity, SuperPreActivityOne::class.java
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
    }
}
