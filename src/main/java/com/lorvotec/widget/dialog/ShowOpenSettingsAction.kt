/*
 * A stateless PreviewDialog action that opens the notification listener settings through
 * MusicHelper and does not dismiss the dialog.
 */
package com.lorvotec.widget.dialog

import com.lorvotec.shortcut.common.widget.PreviewDialog
import com.lorvotec.widget.music.MusicHelper

object ShowOpenSettingsAction : (PreviewDialog) -> Unit {
    override fun invoke(it: PreviewDialog) {
        MusicHelper.openNotificationListenerSettings()
    }
}
