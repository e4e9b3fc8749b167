/*
 * Click listener for the share dialog's close controls. It casts the stored BaseActivity to the
 * screen that matches type and calls that screen's handler with the dialog binding.
 */
package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.lorvotec.shortcut.common.base.BaseActivity;
import com.lorvotec.shortcut.databinding.DialogShareBinding;

public final class ShareDialogClickListener implements View.OnClickListener {

    // Selects which share dialog's click handler this listener forwards to.
    public final int type;

    public final DialogShareBinding binding;
    public final BaseActivity activity;

    public ShareDialogClickListener(DialogShareBinding dialogShareBinding, BaseActivity baseActivity, int i) {
        this.type = i;
        this.binding = dialogShareBinding;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 needs an AddSuccessActivity and any other value a ThemeSuccessActivity; if the
        // activity has the wrong class, the cast throws ClassCastException on click.
        switch (type) {
            case 0:
                ((AddSuccessActivity) activity).onCloseClick(binding, view);
                return;
            default:
                ((ThemeSuccessActivity) activity).onNoShowCloseClick(binding, view);
                return;
        }
    }
}
