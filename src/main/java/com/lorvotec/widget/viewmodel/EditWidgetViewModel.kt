/*
 * Holds the state of a widget editing screen and acts on it: it tracks which photo files were kept
 * and which were marked for removal, deletes leftovers when editing is left, preloads frame
 * images, and saves the edited widget. saveWidget reads the first adapter item, checks that a
 * photo and exact-alarm permission are present, and writes the settings into it. It then either
 * updates an already placed widget through updateWidget and closes the activity, or stores the
 * widget, emits the size ordinal on _saveWidget, and opens a guide or a pin request. Because
 * saveWidget sets isSave, calling it changes what discardAndFinish deletes later.
 */
package com.lorvotec.widget.viewmodel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.guide.GuideWidgetNavigator
import com.lorvotec.shortcut.common.activity.ThemeSuccessLauncher
import com.lorvotec.shortcut.common.extension.canScheduleExactAlarms
import com.lorvotec.shortcut.common.extension.openExactAlarmSettings
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.GlideUtils
import com.lorvotec.shortcut.common.utils.WidgetUtils
import com.lorvotec.widget.activity.EditWidgetActivity
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.adapter.photo.PhotoAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdater
import com.lorvotec.widget.model.Photo
import com.lorvotec.widget.model.PhotoFrame
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import widgetheme.icon.wallpaper.widgetsart.R

class EditWidgetViewModel : ViewModel() {
    /**
     * Request codes passed to startActivityForResult and requestPermissions, so results reaching
     * the activity are matched against these values.
     */
    val REQUEST_CODE_GALLERY = 1002
    val REQUEST_PERMISSION_STORAGE = 1001

    /**
     * Paths added through addCachePhoto; when not saved, discardAndFinish never deletes a file
     * listed here.
     */
    val cachePhoto = mutableListOf<String>()
    /**
     * Paths queued through addRemovePhoto; after a save all of them are deleted, otherwise only
     * those absent from cachePhoto.
     */
    val removePhoto: MutableList<String> = ArrayList()

    /**
     * Set at the start of saveWidget before any check, so even a save that returns early counts as
     * saved for discardAndFinish.
     */
    private var isSave = false


    fun addCachePhoto(img: String) {
        cachePhoto.add(img)
    }

    fun addRemovePhoto(img: String) {
        removePhoto.add(img)
    }

    /**
     * Deletes only a non-empty path that exists; any exception is swallowed, so a failed delete
     * passes silently.
     */
    fun removePhoto(path: String) {
        try {
            if (path.isNotEmpty()) {
                if (File(path).exists()) {
                    File(path).delete()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun discardAndFinish(photoAdapter: PhotoAdapter) {

        // After a save, adapter photos are left alone and only queued removals are deleted
        // together with their cached photo info.
        if (isSave) {

            removePhoto.forEach {
                removePhoto(it)
                WidgetUtils.clearPhotoInfoCache(it)
            }
            return
        }

        val data = photoAdapter.data
        try {
            data.forEach {
                // Example: cachePhoto = [a], adapter holds Photo a and Photo b, so only b's file
                // and cache entry are removed. Non-Photo items are skipped.
                if (it is Photo && !cachePhoto.contains(it.img)) {
                    removePhoto(it)
                    WidgetUtils.clearPhotoInfoCache(it.img)
                }
            }

            removePhoto.forEach {
                // 只有不在 cachePhoto 中的文件才删除
                if (!cachePhoto.contains(it)) {
                    removePhoto(it)
                    WidgetUtils.clearPhotoInfoCache(it)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Runs on the IO dispatcher, frame by frame, fetching the S, M and L images in that order and
     * skipping null ones.
     */
    suspend fun preloadFrames(frames: List<PhotoFrame>) =
        withContext(Dispatchers.IO) {

            frames.forEach {
                it.imgS?.let { downloadFrames(it) }
                it.imgM?.let { downloadFrames(it) }
                it.imgL?.let { downloadFrames(it) }
            }
        }


    fun removePhoto(it: Photo) {
        removePhoto(it.img)
    }


    /**
     * Returns without downloading when GlideUtils reports the path as already cached.
     */
    suspend fun downloadFrames(path: String) {
        if (GlideUtils.isCache(
                ShortCutApplication.instance,
                path
            )
        ) return
        GlideUtils.download(ShortCutApplication.instance, path)
    }



    fun saveWidget(
        activity: EditWidgetActivity,
        widgetAdapter: WidgetAdapter?,
        widgetSize: WidgetSize,
        source: String,
        unitNumber: Int,
        toggle: Boolean,
        unitType: Int
    ) {
        isSave = true

        AnalyticsLogger.logSimpleEvent("edit", "save")


        // Only the first adapter item is saved; a null adapter or null data ends the save
        // silently.
        val widgetInfo = if ((widgetAdapter != null) && (widgetAdapter.data != null)) widgetAdapter.data[0] else null
        widgetInfo ?: return


        // Saving needs either a main img or a non-empty first element in the photos pair,
        // otherwise a toast is shown.
        if (TextUtils.isEmpty(widgetInfo.img) && widgetInfo.photos?.first.isNullOrEmpty()) {
            try {
                Toast.makeText(
                    ShortCutApplication.instance,
                    R.string.please_add_photos_to_save,
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
            }
            return
        }

        val widgetType = widgetInfo.category

        // Without exact-alarm permission the system settings open and the save stops before any
        // widget field is written, so the user must save again.
        if (!activity.canScheduleExactAlarms()) {
            activity.openExactAlarmSettings()
            return
        }

        // 保存照片小部件配置
        widgetInfo.photoPreview = null
        widgetInfo.photoRandom = toggle
        widgetInfo.timeUnit = unitType

        if (widgetInfo.photos != null) {
            // Keeps the first element of the pair and replaces the second with unitNumber.
            widgetInfo.photos = widgetInfo.photos!!.first to unitNumber

        }


        // The lowercase manufacturer name is compared below against literal names to choose the
        // guide path.
        val oemTag = Build.MANUFACTURER.lowercase()
        val analyticsBundle = Bundle().apply {
            putString("size", WidgetManager.sizeName(widgetSize))
            putString("category", widgetType)
            putString("name", widgetInfo.name)
        }
        AnalyticsLogger.logEventWithSource(
            "widget",
            "save",
            analyticsBundle,
            source
        )


        var widgetInfo1: WidgetInfo? = null
        try {
            widgetInfo1 = WidgetManager.findWidgetInfo(widgetInfo.widgetId, widgetSize.ordinal)
        } catch (e: Exception) {

        }
        // A found record with a non-zero widgetId takes the in-place update path, which shows the
        // success screen and closes the activity without emitting or pinning.
        if (widgetInfo1 != null && widgetInfo1.widgetId != 0) {
            updateWidget(activity, widgetInfo1.widgetId, widgetInfo, widgetSize)


            ThemeSuccessLauncher.startThemeSuccessActivity(
                activity,
                widgetInfo,
                widgetSize.ordinal,
                "edit_widget",
                true
            )
            try {
                activity.finish()
            } catch (e: Exception) {
            }

            return
        }

        WidgetManager.updateWidget(widgetInfo, widgetSize, false)

        // 小米、vivo 或 Android O 以下 → 跳 GuideWidgetActivity
        val needsGuideFirst  = (
              Build.VERSION.SDK_INT< Build.VERSION_CODES.O) ||
                ("xiaomi"== oemTag) ||
                ("vivo"== oemTag)


        // MutableSharedFlow with no replay and no buffer suspends emit until collectors take the
        // value, and the value is dropped when no one collects.
        AppDispatchers.main.launch {
            _saveWidget.emit(widgetSize.ordinal)
        }


        // Devices below Android O or from the two listed manufacturers see the guide screen, and
        // all others go straight to the system pin request.
        if (needsGuideFirst) {
            GuideWidgetNavigator.launch(
                activity,
                "widget_detail",
                "widget_detail",
            )
        } else {
            // 直接请求系统固定小部件
            WidgetManager.requestPinWidget(activity, widgetSize, widgetInfo)
        }
    }

    fun updateWidget(
        activity: EditWidgetActivity,
        mWidgetId: Int,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize, ) {
        // The id is assigned before storing so that the stored record and the update broadcast
        // point to the same widget.
        widgetInfo.widgetId = mWidgetId
        WidgetManager.updateWidget(widgetInfo, widgetSize, true)
        val ordinal = widgetSize.ordinal
        WidgetUpdater.sendUpdate(
            activity,
            "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
            "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
            ordinal,
            mWidgetId
        )
    }


    /**
     * 从系统发起 Storage 权限请求
     */
    fun pickGallery(activity: EditWidgetActivity) {
          // Set before the permission dialog or the picker takes the user away from the app.
          ShortCutApplication.instance.skipNextAdOpen = true

        // API 33 and newer use READ_MEDIA_IMAGES and older versions use READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(activity, permission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            pickGalleryWithPermission(activity)
        } else {
            // On this path the picker is not opened, and the outcome arrives in the activity's
            // permission result with REQUEST_PERMISSION_STORAGE.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission),
                REQUEST_PERMISSION_STORAGE
            )
        }

    }

    private fun pickGalleryWithPermission(activity: EditWidgetActivity) {
        // Opens the system document picker limited to openable images, and a failure to start it
        // is swallowed.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        try {
            activity.startActivityForResult(intent,REQUEST_CODE_GALLERY )
        } catch (_: Exception) {
          }
    }

    companion object {
         /**
          * Lives in the companion, so one flow is shared by every instance and its collectors.
          */
         val _saveWidget = MutableSharedFlow<Int>()

    }
}
