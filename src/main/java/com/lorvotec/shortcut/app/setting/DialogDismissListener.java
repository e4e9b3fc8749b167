/*
 * When a dialog is dismissed, clears the static field that held it, chosen by type. Checks such as
 * the null test in SettingClickListener then see the dialog as gone. Type 1 also logs an upload
 * popup close event.
 */
package com.lorvotec.shortcut.app.setting;

import android.content.DialogInterface;

import analytics.AnalyticsLogger;

import com.lorvotec.shortcut.common.extension.ActivityExtensionsKt;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DialogDismissListener(int i10) {
        this.type = i10;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ImagePicker.alertDialog = null;
                return;
            case 1:
                ImagePicker.widget = null;
                AnalyticsLogger.logSimpleEvent("upload_popup", "close");
                return;
            default:
                ActivityExtensionsKt.rationaleDialog = null;
                return;
        }
    }
}
