/*
 * Turns values from state flows into UI updates on a fragment, with handlerType choosing both the
 * expected value type and the fragment class: 0 to 5 drive a ChangeIconFragment, and any other
 * value drives an IconsFragment. Each branch casts value and fragment without checks, so a
 * collector must be paired with the flow and fragment its type expects. The branches show the
 * shortcut permission prompt, react to install results, open the app list dialog, start installs,
 * update selection counts and fill the icon list. Most of them do this by reading and writing
 * fields of the fragment and its view models.
 */
package com.lorvotec.shortcut.app.icons.fragment

import app.nativead.NativeAdItem
import analytics.AnalyticsLogger
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.info.AppInfo
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.common.utils.PermissionIntentUtils
import com.lorvotec.shortcut.app.icons.model.IconList
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.extension.showOkAlertDialog
import com.lorvotec.shortcut.app.icons.model.IconData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class FragmentStateCollector(
    val fragment: BaseFragment<*>,
    val handlerType: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (handlerType) {
            0 -> {
                if (value as Boolean) {
                    val f = fragment as ChangeIconFragment
                    // Skips when a permission dialog is already showing, so repeated true values
                    // don't stack dialogs.
                    if (f.alertDialogFragment != null &&
                        f.alertDialogFragment!!.dialog?.isShowing == true
                    ) {
                        return
                    }
                    f.viewModel.lastIconDataToInstall = null
                    f.activity?.let {
                        AnalyticsLogger.logSimpleEvent("icon_premission", "show")
                        f.alertDialogFragment = it.showOkAlertDialog(
                            it.getString(R.string.shortcut_permission)
                        ) {
                            AnalyticsLogger.logSimpleEvent("icon_premission", "click")
                            f.viewModel.startPermissionActivity = true
                            PermissionIntentUtils.openPermissionSettings(it)
                            dismiss()
                        }
                        // Clearing the field on dismiss lets the next true value show the prompt
                        // again.
                        f.alertDialogFragment?.dialog?.setOnDismissListener {
                            f.alertDialogFragment = null
                        }
                    }
                }
            }

            1 -> {
                if ((value as IconData?) != null) {
                    val f = fragment as ChangeIconFragment
                    // Casts the host to ThemeDetailActivity and refreshes its icon list and widget
                    // preview, then opens the success screen with the image stored when the
                    // install started; clearing installImg afterwards keeps a later result from
                    // reusing it.
                    f.activity?.also {
                        (f.activity as ThemeDetailActivity).getIconList(8)
                        (f.activity as ThemeDetailActivity).getWidgetPreview()
                        ThemeSuccessActivity.startThemeSuccessFromImage(
                            f.requireActivity(),
                            "icon",
                            f.installImg
                        )
                        f.installImg = null
                    }
                }
            }

            2 -> {
                // Any Number is accepted; for example a Long 2 becomes type 2 for the app list
                // dialog.
                val type = (value as Number).toInt()
                val f = fragment as ChangeIconFragment
                f.activity?.also {
                    f.applistViewModel.showAppListDialog(it, type)
                }
            }

            3 -> {
                val iconData = value as IconData
                val f = fragment as ChangeIconFragment
                // Installs only while firstIconDataToInstall is null or empty, as
                // TextUtils.isEmpty treats both as empty; installImg is recorded first for the
                // later success screen.
                if (TextUtils.isEmpty(f.viewModel.firstIconDataToInstall)) {
                    f.context?.also {
                        f.installImg = iconData.img
                        f.viewModel.installShortCut(it, iconData)
                    }
                }
            }

            4 -> {
                val list = value as List<IconData>?
                val f = fragment as ChangeIconFragment
                // Example: a list of 3 sets the select label to unselect all and the count to 3; a
                // null or empty list gives select all and 0.
                f.binding.tvInstallAll.text = if (list != null && list.isNotEmpty()) {
                    f.binding.tvSelect.text = f.getString(R.string.unselect_all)
                    f.getString(R.string.install_icon_count, list.size.toString())
                } else {
                    f.binding.tvSelect.text = f.getString(R.string.select_all)
                    f.getString(R.string.install_icon_count, "0")
                }
            }

            5 -> {
                val iconPair = value as Pair<AppInfo?, Int>
                val f = fragment as ChangeIconFragment
                if (iconPair.first != null) {
                    try {
                        // Binds the chosen app to the icon at the given position, adds it to the
                        // selection only once, updates the count and redraws that row; any
                        // exception, such as a bad position or a non-IconData entry, is ignored
                        // without touching the UI.
                        val iconData = f.changeIconAdapter.data[iconPair.second] as IconData
                        iconData.appInfo = iconPair.first
                        if (!f.changeIconAdapter.selectIconList.contains(iconData)) {
                            f.changeIconAdapter.selectIconList.add(iconData)
                        }
                        f.binding.tvInstallAll.text = f.getString(
                            R.string.install_icon_count,
                            f.changeIconAdapter.selectIconList.size.toString()
                        )
                        f.changeIconAdapter.notifyItemChanged(iconPair.second)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                val iconList = value as IconList?
                val f = fragment as IconsFragment
                // Cleared on every result, whether load-more, full list or empty.
                f.initData = false
                // Load-more pages are appended as they come, without an ad entry.
                if (iconList?.isLoadMore == true) {
                    iconList.list?.also {
                        f.iconsAdapter.addData(it)
                    }
                } else {
                    // A fresh non-empty page replaces the adapter data with the icons plus one
                    // NativeAdItem.
                    if (!iconList?.list.isNullOrEmpty()) {
                        f.loadingViewModel.hideMsg()
                        val data = mutableListOf<Any>()
                        if (iconList?.list?.isNotEmpty() == true) {
                            data.addAll(iconList?.list!!)
                            // Ad placeholder goes after the fourth item, or at the end of shorter lists
                            if (data.size > 4) {
                                // With six icons the ad sits at index 4, giving seven entries;
                                // with exactly four the else branch appends, which also lands at
                                // index 4.
                                data.add(4, NativeAdItem())
                            } else {
                                data.add(NativeAdItem())
                            }
                        }
                        f.iconsAdapter.setList(data)
                    } else {
                        // An empty fresh result keeps the existing rows, and the empty message
                        // shows only when the adapter holds nothing.
                        if (!f.iconsAdapter.data.isNullOrEmpty()) {
                            f.loadingViewModel.hideMsg()
                        } else {
                            f.loadingViewModel.showMsg()
                        }
                    }
                }
                // Runs for every outcome of this branch, including a null list, so the refresh
                // indicator stops and load-more handling completes.
                f.binding.srLayout.isRefreshing = false
                f.lifecycleScope.launch {
                    LoadMoreCompletion(f, iconList).complete()
                }
            }
        }
    }
}
