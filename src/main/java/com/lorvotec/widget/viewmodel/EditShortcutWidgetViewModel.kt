/*
 * Backs the shortcut widget editor. It opens the system image picker once image-read permission is
 * held, fills shortcut slots 1 to 4 and saves the widget. The permission request and the picker
 * both report back to the activity through the two request codes below. Saving fills the slots,
 * then updates the widget, and then either opens the guide screen or asks the launcher to pin the
 * widget.
 */
package com.lorvotec.widget.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.AppContextHolder
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.widget.activity.EditShortcutWidgetActivity
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.adapter.element.ShortcutApps

class EditShortcutWidgetViewModel : ViewModel() {

    /**
     * The activity's permission result callback sees this code after the dialog shown by
     * pickGallery.
     */
    val REQUEST_PERMISSION_STORAGE = 1001
    /**
     * The picked image's result reaches the activity's onActivityResult under this code.
     */
    val REQUEST_CODE_GALLERY = 1002

    fun pickGallery(activity: Activity) {
        // 设置应用内打开系统相册
        AppContextHolder.getApplication().skipNextAdOpen = true
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, and older versions use
        // READ_EXTERNAL_STORAGE.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // When permission is missing, this call only shows the permission dialog and does not open
        // the picker.
        if (ContextCompat.checkSelfPermission(activity, storagePermission) == PackageManager.PERMISSION_GRANTED) {
            pickGalleryWithPermission(activity)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(storagePermission),
                REQUEST_PERMISSION_STORAGE
            )
        }
    }

    private fun pickGalleryWithPermission(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // If starting the picker throws, the exception is swallowed and nothing opens.
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY)
        } catch (e: Exception) {
        }
    }

    /**
     * Each slot gets ShortcutApps.packageFor(slot, current entry), where the entry may be null.
     * With a null info the map is built but never stored.
     */
    fun putDefaultApp(info: WidgetInfo?) {
        val maps = info?.shortcutMap ?: hashMapOf()
        maps[1] = ShortcutApps.packageFor(1, maps[1])
        maps[2] = ShortcutApps.packageFor(2, maps[2])
        maps[3] = ShortcutApps.packageFor(3, maps[3])
        maps[4] = ShortcutApps.packageFor(4, maps[4])
        info?.shortcutMap = maps
    }

    fun saveWidget(activity: EditShortcutWidgetActivity, info: WidgetInfo?, widgetSize: WidgetSize) {
        AnalyticsLogger.logSimpleEvent("edit", "save")
        info?.let {
            // The slots are filled before updateWidget, so the saved widget holds entries for keys
            // 1 to 4.
            putDefaultApp(it)
            WidgetManager.updateWidget(it, widgetSize, false)
            AnalyticsLogger.logEventWithSource(
                "widget",
                "save",
                Bundle().apply {
                    val size = WidgetManager.sizeName(widgetSize)
                    putString("size", size)
                    putString("category", info.category)
                    putString("name", info.name)
                }, "shortcut_edit"
            )
            // The manufacturer check ignores case, so "Xiaomi" and "XIAOMI" both match.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.MANUFACTURER.lowercase() == "xiaomi" || Build.MANUFACTURER.lowercase() == "vivo") {
                // Devices that can't pin the widget directly are sent to the guide screen
                GuideWidgetNavigator.launch(activity, "widget_detail", "widget_detail")
                try {
                    activity.finish()
                } catch (e: Exception) {
                }
            } else {
                WidgetManager.requestPinWidget(activity, widgetSize, it)
            }
        }
    }

}
