/*
 * Click listener for the share button in the share dialog, built for either AddSuccessActivity or
 * ThemeSuccessActivity. Each constructor sets type to match the activity it receives, and the
 * order of the arguments tells the two constructors apart. onClick passes the dialog binding and
 * the clicked view to that activity's onShareClick.
 */
package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.lorvotec.shortcut.common.base.BaseActivity;
import com.lorvotec.shortcut.databinding.DialogShareBinding;

import kotlinx.coroutines.CoroutineScope;

public final class ShareDialogTrackingClickListener implements View.OnClickListener {

    // 0 for the add-success dialog, 1 for the theme-success dialog.
    public final int type;

    public final CoroutineScope scope;
    public final DialogShareBinding binding;
    public final BaseActivity activity;

    /**
     * Activity before binding selects this variant, which fixes type to 1 for
     * ThemeSuccessActivity.
     */
    public ShareDialogTrackingClickListener(CoroutineScope scope, ThemeSuccessActivity themeSuccessActivity, DialogShareBinding dialogShareBinding) {
        this.type = 1;
        this.scope = scope;
        this.activity = themeSuccessActivity;
        this.binding = dialogShareBinding;
    }

    /**
     * Binding before activity selects this variant, which fixes type to 0 for AddSuccessActivity.
     */
    public ShareDialogTrackingClickListener(CoroutineScope scope, DialogShareBinding dialogShareBinding, AddSuccessActivity addSuccessActivity) {
        this.type = 0;
        this.scope = scope;
        this.binding = dialogShareBinding;
        this.activity = addSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the constructors set type, each together with its own activity class, so the cast
        // in each branch matches the stored activity.
        switch (type) {
            case 0:
                {
                    DialogShareBinding binding = this.binding;
                    AddSuccessActivity addSuccessActivity = (AddSuccessActivity) this.activity;
                    addSuccessActivity.onShareClick(binding, view);
                    return;
                }
            default:
                {
                    DialogShareBinding binding = this.binding;
                    ((ThemeSuccessActivity) this.activity).onShareClick(binding, view);
                    return;
                }
        }
    }
}
