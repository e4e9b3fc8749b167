/*
 * Adapts two kinds of click action to DialogClickHandler. The constructor stores a kind code and a
 * target: an activity whose app settings are opened before the dialog is dismissed, or a function
 * that receives the dialog.
 */
package com.lorvotec.shortcut.common.extension

import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.PreviewDialog
import dialog.DialogClickHandler

class DialogActionListener : DialogClickHandler {
  // 0: open the app settings for an activity, 1: forward the click to a function
  @JvmField val kind: Int
  @JvmField val target: Any

  constructor(activity: FragmentActivity) : super() {
    kind = 0
    target = activity
  }

  constructor(onDialogButtonClicked: (PreviewDialog) -> Unit) : super() {
    kind = 1
    target = onDialogButtonClicked
  }

  /**
   * Any kind other than 0 is treated as a function, and dismissing is then left to that function.
   */
  @Suppress("UNCHECKED_CAST") override fun onDialogClick(dialog: PreviewDialog) {
    when (kind) {
      0 -> {
        SystemUtils.openAppSettings(target as FragmentActivity)
        dialog.dismiss()
      }
      else -> (target as (PreviewDialog) -> Unit).invoke(dialog)
    }
  }
}
