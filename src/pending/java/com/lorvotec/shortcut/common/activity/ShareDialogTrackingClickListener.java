package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.lorvotec.shortcut.common.base.BaseActivity;
import com.lorvotec.shortcut.databinding.DialogShareBinding;

import kotlinx.coroutines.d0_2;

/**
 * Each constructor fixes the type together with the activity class it stores. Because of that, the
 * cast in onClick always matches the activity given.
 */
public final class ShareDialogTrackingClickListener implements View.OnClickListener {

    // 0 for the add-success dialog, 1 for the theme-success dialog.
    public final int type;

    public final d0_2 scope;
    public final DialogShareBinding binding;
    public final BaseActivity activity;

    /**
     * This overload stores a ThemeSuccessActivity and always sets type 1.
     */
    public ShareDialogTrackingClickListener(d0_2 scope, ThemeSuccessActivity themeSuccessActivity, DialogShareBinding dialogShareBinding) {
        this.type = 1;
        this.scope = scope;
        this.activity = themeSuccessActivity;
        this.binding = dialogShareBinding;
    }

    /**
     * This overload stores an AddSuccessActivity and always sets type 0.
     */
    public ShareDialogTrackingClickListener(d0_2 scope, DialogShareBinding dialogShareBinding, AddSuccessActivity addSuccessActivity) {
        this.type = 0;
        this.scope = scope;
        this.binding = dialogShareBinding;
        this.activity = addSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    DialogShareBinding binding = this.binding;
                    AddSuccessActivity addSuccessActivity = (AddSuccessActivity) this.activity;
                    // The two handlers take their arguments in different orders. Add-success takes
                    // the binding before the activity, and theme-success takes it after.
                    AddSuccessActivity$showShareDialog$1.onShareClick(scope, binding, addSuccessActivity, view);
                    return;
                }
            default:
                {
                    DialogShareBinding binding = this.binding;
                    ThemeSuccessActivity$showShareDialog$1.onShareClick(scope, (ThemeSuccessActivity) this.activity, binding, view);
                    return;
                }
        }
    }
}
