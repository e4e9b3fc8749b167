/*
 * Completion callback for a lookup started from WidgetDetailDialog. It first hides the dialog's
 * loading bar and resets the save button label. It then saves the widget if a WeatherBean arrives,
 * or shows a failure toast if the result is null.
 */
package com.lorvotec.widget.dialog

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import widgetheme.icon.wallpaper.widgetsart.R

class StartLocationCallback(
    private val dialog: WidgetDetailDialog,
    private val activity: FragmentActivity,
    private val widgetInfo: WidgetInfo,
    private val source: String
) : (WeatherBean?) -> Unit {
    override fun invoke(it: WeatherBean?) {
        dialog.loadingBar?.visibility = View.GONE
        dialog.saveButton?.text = activity.getString(R.string.widget_save)
        if (it != null) {
            dialog.saveWidget(widgetInfo, source, activity)
        } else {
            // display error
            try {
                // Uses the application instance as context and catches any exception, so a failing
                // toast never escapes the callback.
                Toast.makeText(
                    ShortCutApplication.instance, R.string.request_location_failed, Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
    }
}
