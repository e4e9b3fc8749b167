/*
 * Handles a tap on the dialog's save button by sending the widget down one path. These are
 * exact-alarm settings, the photo editor, a notification-access prompt for music widgets, a
 * weather location flow, or a plain save. The order of checks matters: until exact alarms are
 * allowed, every widget type goes to settings and the user must tap again.
 */
package com.lorvotec.widget.dialog

import android.Manifest
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.extension.canScheduleExactAlarms
import com.lorvotec.shortcut.common.extension.hasFineLocationPermission
import com.lorvotec.shortcut.common.extension.openExactAlarmSettings
import com.lorvotec.shortcut.common.extension.requestPermissionWithRationale
import com.lorvotec.shortcut.common.extension.showAlertDialog
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import com.lorvotec.widget.activity.EditWidgetLauncher
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.music.MusicHelper
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetDetailSaveClickListener(
    private val owner: WidgetDetailDialog,
    private val activity: FragmentActivity,
    private val widget: WidgetInfo,
    private val source: String,
    private val fragment: Fragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Taps are ignored while the loading bar shows, which is while requestWeatherLocation is
        // waiting for its result.
        if (owner.loadingBar?.isVisible == true) return
        val category = widget.category
        if (!activity.canScheduleExactAlarms()) {
            activity.openExactAlarmSettings()
        } else if (widget.isPhoto()) {
            EditWidgetLauncher.startEditWidget(
                activity,
                widget,
                owner.viewPager?.currentItem ?: 0,
                source
            )
            owner.dismissDialog()
        } else {
            if (widget.isMusic()) {
                if (!MusicHelper.isNotificationListenerEnabled()) {
                    ShortCutApplication.instance.skipNextAdOpen = true
                    activity.showAlertDialog(
                        activity.getString(R.string.notification_permission_content),
                        activity.getString(R.string.turn_on),
                        activity.getString(R.string.notification_permission),
                        true,
                        ShowOpenSettingsAction,
                    )
                    // Music widgets are not saved until notification listener access is on; the
                    // user must tap again after enabling it.
                    return
                }
            }
            // Whether a widget counts as weather is checked against the size of the page now
            // shown.
            if (widget.isWeather(
                    WidgetManager.sizeFromIndex(
                        owner.viewPager?.currentItem ?: 0
                    )
                )
            ) {
                val isPermission = activity.hasFineLocationPermission()
                if (!isPermission) {
                    // Below Android 10 the fragment asks for fine and coarse location directly; on
                    // 10 and later an alert runs PermissionApprovedAction instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val permissions = activity.getString(R.string.weather_location_permissions)
                        fragment.requestPermissionWithRationale(
                            permissions,
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    } else {
                        ShortCutApplication.instance.skipNextAdOpen = true
                        activity.showOkAlertDialog(
                            activity.getString(R.string.weather_location_permissions_q),
                            PermissionApprovedAction(fragment)
                        )
                    }
                }
                // The permission is read once before the request, so a grant made during this tap
                // does not start the location flow; a later tap does.
                if (isPermission) {
                    owner.requestWeatherLocation(activity, widget, source)
                }
            } else {
                owner.saveWidget(widget, source, activity)
            }
        }
    }
}
