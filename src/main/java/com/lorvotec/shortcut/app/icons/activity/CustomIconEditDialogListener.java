/*
 * Routes a click in the custom icon name dialog to the activity's save or close handler, passing
 * along the dialog's binding and the clicked view.
 */
package com.lorvotec.shortcut.app.icons.activity;

import android.view.View;

import com.lorvotec.shortcut.databinding.DialogCustomIconEditNameBinding;

public final class CustomIconEditDialogListener implements View.OnClickListener {
    public final CustomIconsActivity activity;
    public final DialogCustomIconEditNameBinding binding;
    public final int switch_field;

    /**
     * Binding-first argument order selects mode 1, the close handler.
     */
    public CustomIconEditDialogListener(DialogCustomIconEditNameBinding dialogCustomIconEditNameBinding, CustomIconsActivity customIconsActivity) {
        this.switch_field = 1;
        this.binding = dialogCustomIconEditNameBinding;
        this.activity = customIconsActivity;
    }

    /**
     * Activity-first order selects mode 0, the save handler; swapping the arguments swaps which
     * handler the click reaches.
     */
    public CustomIconEditDialogListener(CustomIconsActivity customIconsActivity, DialogCustomIconEditNameBinding dialogCustomIconEditNameBinding) {
        this.switch_field = 0;
        this.activity = customIconsActivity;
        this.binding = dialogCustomIconEditNameBinding;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.switch_field;
        // Any nonzero mode closes; only 0 saves.
        if (i2 != 0) {
            this.activity.onCustomNameCloseClick(this.binding, view);
            return;
        }
        this.activity.onCustomNameSaveClick(this.binding, view);
    }
}
