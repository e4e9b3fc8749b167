/*
 * Sends a dialog cancel to one of two static CustomIconsActivity handlers: a nonzero mode to the
 * custom name dialog's, zero to the exit dialog's.
 */
package com.lorvotec.shortcut.app.icons.activity;

import android.content.DialogInterface;

public final class CustomIconsCancelListener implements DialogInterface.OnCancelListener {
    public final int switch_field;

    public CustomIconsCancelListener(int i2) {
        this.switch_field = i2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i2 = this.switch_field;
        if (i2 != 0) {
            CustomIconsActivity.onCustomNameDialogCancel(dialogInterface);
        } else {
            CustomIconsActivity.onExitDialogCancel(dialogInterface);
        }
    }
}
