package com.lorvotec.shortcut.app.icons.activity;

import android.view.View;

/**
 * Mode 0 handles the add icon click and mode 1 the title back button. Any other value handles the
 * add icon view.
 */
public final class CustomIconsClickListener implements View.OnClickListener {
    public final int switch_field;
    public final CustomIconsActivity activity;

    public CustomIconsClickListener(CustomIconsActivity customIconsActivity, int i2) {
        this.switch_field = i2;
        this.activity = customIconsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.switch_field;
        if (i2 != 0) {
            if (i2 != 1) {
                this.activity.onAddIconViewClick(view);
            } else {
                this.activity.onBackClick(view);
            }
        } else {
            this.activity.onAddIconClick(view);
        }
    }
}
