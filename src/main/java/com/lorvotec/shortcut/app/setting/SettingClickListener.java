package com.lorvotec.shortcut.app.setting;

import android.view.View;

import com.lorvotec.shortcut.common.widget.CustomDialog;

/**
 * Stateless. Type 0 dismisses the current upload dialog, and 1 to 4 take a click and do nothing.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int type;

    public SettingClickListener(int i10) {
        this.type = i10;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CustomDialog dialog = ImagePicker.widget;
                // DialogDismissListener type 1 sets ImagePicker.widget to null on dismiss, so it
                // can already be null here.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default:
                // Kinds 1 to 4 only take the click so that it does not reach the views below.
                return;
        }
    }
}
