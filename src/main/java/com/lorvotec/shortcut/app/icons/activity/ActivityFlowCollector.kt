/*
 * Handles each value from a flow in one of several ways, picked by mType, casting both the value
 * and the activity to what that branch expects. Types 0 to 4 act on CustomIconsActivity: 0 asks
 * for the shortcut permission, 1 and 4 store installImg and start a shortcut install, 3 opens the
 * add-success screen with installImg and then clears it, and 2 adds an app to the icon list. Any
 * other type shakes the gems entry on IconDetailActivity.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.text.TextUtils
import app.info.AppInfo
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.activity.AddSuccessActivity
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import kotlinx.coroutines.flow.FlowCollector
import com.lorvotec.shortcut.app.icons.model.IconData
import com.lorvotec.shortcut.common.utils.PermissionIntentUtils
import unnamed.GemsAnimHelper
import widgetheme.icon.wallpaper.widgetsart.R

class ActivityFlowCollector<T>(val activity: BaseActivity<*>, val mType: Int): FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (mType) {
            0 -> {
                // A false value does nothing, and any value that is not a Boolean throws
                // ClassCastException here.
                if (value as Boolean) (activity as CustomIconsActivity).apply {
                    // Returning while a dialog is still showing keeps repeated true emissions from
                    // stacking dialogs.
                    if (alertDialogFragment?.getDialog()?.isShowing == true) {
                        return
                    }
                    viewModel.lastIconDataToInstall = null
                    AnalyticsLogger.logSimpleEvent("icon_premission", "show")
                    val shortcut_permission =
                        getString(R.string.shortcut_permission)
                    alertDialogFragment = showOkAlertDialog(shortcut_permission) {
                        AnalyticsLogger.logSimpleEvent("icon_premission", "click")
                        viewModel.startPermissionActivity = true
                        PermissionIntentUtils.openPermissionSettings(this@apply)
                        dismiss()
                    }
                    // Nulling alertDialogFragment on dismiss lets a later true emission show the
                    // dialog again.
                    alertDialogFragment?.getDialog()
                        ?.setOnDismissListener { alertDialogFragment = null }
                }
            }
            1 -> (value as IconData?).let { data ->
                (activity as CustomIconsActivity).run {
                    // The install goes ahead only when firstIconDataToInstall is null or empty,
                    // and data must then be non-null or the !! throws.
                    if (TextUtils.isEmpty(viewModel.firstIconDataToInstall)) {
                        // installImg keeps this image path until type 3 reads it on success.
                        installImg = data!!.img
                        viewModel.installShortCut(this, data)
                    }
                }
            }
            2 -> {
                // Casting to Pair lets first be read; second is not used in this branch.
                value as Pair<*, *>
                (activity as CustomIconsActivity)?.run {
                    (value.first as AppInfo?)?.let { app ->
                        try {
                            // Any exception from building or adding the entry is caught, so
                            // refreshUi runs only after a successful add.
                            customIconAdapter.addData(
                                IconData(
                                    null,
                                    app.activityInfo.packageName,
                                    app.appName,
                                    app
                                )
                            )
                            refreshUi()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            3 -> (activity as CustomIconsActivity).run {
                (value as IconData?)?.let {
                    // Shows the image stored by type 1 or 4, then clears it so a later success
                    // cannot show a stale path.
                    AddSuccessActivity.startAddSuccessActivity(this, "icon", installImg)
                    installImg = null
                }
            }
            4 -> {
                value as Pair<*, *>
                val first = value.first as Boolean
                // When first is true and second is null, the !! throws; the install starts only if
                // the icon has an appInfo.
                val second = value.second as IconData?
                if (first && second!!.appInfo != null) {
                    (activity as CustomIconsActivity).run {
                        val path = second.img
                        installImg = path
                        viewModel.installShortCut(this, second)
                    }
                }
            }
            else -> if (value as Boolean) (activity as IconDetailActivity).run {
                // While the activity is paused the shake is skipped.
                if (!isPaused) {
                    GemsAnimHelper.startShake(binding.includeTitle.includeGemsEntry.llGemsEntry)
                }
            }
        }
    }
}
