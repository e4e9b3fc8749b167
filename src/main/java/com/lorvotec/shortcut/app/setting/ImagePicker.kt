/*
 * Opens the system document picker for images from a FragmentActivity, or first asks for the
 * media-read permission when it is missing. The picked file or the permission answer comes back to
 * the activity under request code 1002 or 1001. Because this is a singleton object, its mutable
 * fields are shared across the whole process.
 */
package com.lorvotec.shortcut.app.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.widget.CustomDialog
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding

/**
 * 选择文件
 */
internal object ImagePicker {
    var uploadBinding: DialogUploadContentBinding? = null
    @JvmField
    var widget: CustomDialog? = null
    @JvmField
    var alertDialog: AlertDialogFragment? = null
    fun openImagePicker(activity: FragmentActivity) {
        ShortCutApplication.instance.skipNextAdOpen = true
        // Android 13 (TIRAMISU) and later need READ_MEDIA_IMAGES, while earlier releases use
        // READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            with(Intent(Intent.ACTION_OPEN_DOCUMENT)) {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                try {
                    activity.startActivityForResult(this, 1002)
                } catch (_: Exception) {

                }
            }
        } else {
            // A grant here does not open the picker. It opens only on a later call to
            // openImagePicker.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 1001)
        }
    }
}
