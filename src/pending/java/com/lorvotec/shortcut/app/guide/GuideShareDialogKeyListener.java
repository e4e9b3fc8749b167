/*
 * Passes each dialog key event to static onShareDialogKey and returns its result, which tells the
 * dialog whether the key was consumed.
 */
package com.lorvotec.shortcut.app.guide;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class GuideShareDialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return GuideWidgetActivity$showShareDialog$1.onShareDialogKey(dialogInterface, i, keyEvent);
    }
}
