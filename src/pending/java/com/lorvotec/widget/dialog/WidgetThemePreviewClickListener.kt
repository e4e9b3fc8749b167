/*
 * Routes clicks in the theme preview dialog by the action code fixed at construction: unlock,
 * collect and download go to the dialog's static handlers, the VIP guide runs the dialog's
 * download callback if one is set and then dismisses, and every other code closes the dialog.
 */
package com.lorvotec.widget.dialog

import android.view.View

/**
 * Click listener for the theme preview dialog.
 * The [action] value selects which handler of the dialog runs.
 */
class WidgetThemePreviewClickListener(
    val fragment: WidgetThemePreviewDialogFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_UNLOCK_SIZE -> {
                WidgetThemePreviewDialogFragment.onUnlockSizeClick(fragment, v)
            }
            ACTION_COLLECT -> {
                WidgetThemePreviewDialogFragment.onCollectClick(fragment, v)
            }
            ACTION_DOWNLOAD -> {
                WidgetThemePreviewDialogFragment.onDownloadClick(fragment, v)
            }
            ACTION_VIP_GUIDE -> {
                fragment.onWidgetDownloadListener?.invoke()
                fragment.dismissAllowingStateLoss()
            }
            ACTION_CLOSE_BTN -> {
                fragment.dismissDialog()
            }
            else -> {
                fragment.dismissDialog()
            }
        }
    }

    companion object {
        const val ACTION_UNLOCK_SIZE = 0
        const val ACTION_COLLECT = 1
        const val ACTION_DOWNLOAD = 2
        const val ACTION_VIP_GUIDE = 3
        const val ACTION_CLOSE_BTN = 4
        const val ACTION_CLOSE_BG = 5
    }
}
