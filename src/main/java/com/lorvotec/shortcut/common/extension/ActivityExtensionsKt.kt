/*
 * Extension helpers for permission checks, lifecycle checks, exact-alarm access and alert dialogs.
 * Every dialog here is built by AlertDialogs.showAlertDialog with the tag "permission_rationale".
 * requestPermissionWithRationale either shows a rationale or requests the permissions.
 * showPermissionRationale keeps its dialog in the file-level rationaleDialog so it does not open a
 * second one while one is showing.
 */
@file:JvmName("ActivityExtensionsKt")

package com.lorvotec.shortcut.common.extension

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.AppContextHolder
import app.ui.dialog.AlertDialogs
import com.lorvotec.shortcut.app.setting.DialogDismissListener
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import com.lorvotec.shortcut.common.widget.PreviewDialog
import widgetheme.icon.wallpaper.widgetsart.R

fun Context.hasFineLocationPermission(): Boolean {
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    // Background location needs no runtime grant before Android Q
    if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return true
    }
    // The result is true only when checkSelfPermission reports PERMISSION_GRANTED, and false for a
    // denied permission.
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

// True when the fragment is no longer usable or its activity is going away
fun Fragment.isFragmentDead() =
    !isAdded || isDetached || isRemoving || activity == null || activity?.isActivityDead() == true

// True only for an activity that is destroyed or finishing
fun Context.isActivityDead() = this is Activity && (isDestroyed || isFinishing)

fun FragmentActivity.canScheduleExactAlarms(): Boolean {
    // From Android S (API 31) the AlarmManager is asked, and a missing service gives false.
    // Earlier versions always report true.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.canScheduleExactAlarms() ?: false
    } else {
        true
    }
}

/**
 * Exceptions thrown while building or starting the intent are swallowed, for example when no
 * activity handles the action, so a failed launch shows nothing.
 */
fun FragmentActivity.openExactAlarmSettings() {
    try {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
            // The package URI comes from the AppContextHolder context, not from the receiver
            // activity.
            data = Uri.parse("package:${
                AppContextHolder.getContext().packageName
            }")
        }
        startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * A single top-level value shared by every caller. It holds the last rationale dialog so a new one
 * is not stacked on top of it.
 */
@JvmField
var rationaleDialog: AlertDialogFragment? = null

fun Fragment.requestPermissionWithRationale(message: String, permissions: Array<String>) {
    // Only the first permission decides whether a rationale is shown. When it is shown, no request
    // is made in this call.
    if (shouldShowRequestPermissionRationale(permissions[0])) {
        showPermissionRationale(message)
    } else {
        requestPermissions(permissions, 1111)
    }
}

fun Fragment.showPermissionRationale(message: String) {
    // When the stored fragment or its Dialog is null, the check fails and a new dialog is created.
    if (rationaleDialog?.dialog?.isShowing == true) {
        return
    }
    // With no attached activity this sets rationaleDialog to null. When the fragment's dialog is
    // not yet created, no dismiss listener is attached.
    rationaleDialog = activity?.createRationaleDialog(message)?.apply {
        dialog?.setOnDismissListener(DialogDismissListener(2))
    }
}

fun FragmentActivity.createRationaleDialog(message: String): AlertDialogFragment {
    // Only an OK button is shown and the dialog is not cancelable, so it closes only through the
    // DialogActionListener.
    return AlertDialogs.showAlertDialog(
        message,
        getString(R.string.ok),
        null,
        false,
        DialogActionListener(this),
        supportFragmentManager,
        "permission_rationale"
    )
}

fun FragmentActivity.showAlertDialog(
    message: String,
    positiveText: String?,
    negativeText: String?,
    cancelable: Boolean,
    onClick: PreviewDialog.() -> Unit
): AlertDialogFragment {
    return AlertDialogs.showAlertDialog(
        message,
        positiveText,
        negativeText,
        cancelable,
        DialogActionListener(onClick),
        supportFragmentManager,
        "permission_rationale"
    )
}

fun FragmentActivity.showOkAlertDialog(
    message: String,
    onClick: PreviewDialog.() -> Unit
): AlertDialogFragment {
    return showAlertDialog(
        message,
        getString(R.string.ok),
        null,
        false,
        onClick
    )
}
