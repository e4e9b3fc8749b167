/*
 * Forwards dialog key events to a static EditWidgetActivity helper, whose return value decides
 * whether the key is consumed.
 */
package com.lorvotec.widget.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class EditWidgetKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return EditWidgetActivity.Companion.onTextDialogKey(dialog, keyCode, event);
    }
}
