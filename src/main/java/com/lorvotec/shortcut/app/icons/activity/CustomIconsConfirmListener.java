/*
 * Forwards every button click, with the dialog and its which value, to static
 * CustomIconsActivity.onExitDialogClick.
 */
package com.lorvotec.shortcut.app.icons.activity;

import android.content.DialogInterface;

public final class CustomIconsConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        CustomIconsActivity.onExitDialogClick(dialogInterface, i2);
    }
}
