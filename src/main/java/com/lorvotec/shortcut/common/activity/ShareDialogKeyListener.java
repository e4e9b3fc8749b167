/*
 * Sends the share dialogs' key events to a static companion handler of AddSuccessActivity or
 * ThemeSuccessActivity. The boolean that handler returns tells the dialog whether the key was
 * consumed.
 */
package com.lorvotec.shortcut.common.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ShareDialogKeyListener implements DialogInterface.OnKeyListener {

    // Selects which share dialog's key handler this listener forwards to.
    public final int type;

    public ShareDialogKeyListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
        // Only 0 uses AddSuccessActivity's handler; every other value uses ThemeSuccessActivity's
        // isBackKeyEvent.
        switch (type) {
            case 0:
                return AddSuccessActivity.Companion.onShareDialogKey(dialog, i, event);
            default:
                return ThemeSuccessActivity.Companion.isBackKeyEvent(dialog, i, event);
        }
    }
}
