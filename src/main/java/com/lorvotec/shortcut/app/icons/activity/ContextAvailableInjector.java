/*
 * Runs Hilt injection for one of two activity bases once the activity's context becomes available.
 */
package com.lorvotec.shortcut.app.icons.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lorvotec.shortcut.common.base.BaseActivity;

public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final BaseActivity activity;
    public final int switch_field;

    public ContextAvailableInjector(BaseActivity baseActivity, int i2) {
        this.switch_field = i2;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int i2 = this.switch_field;
        // Mode 0 comes from Hilt_CustomIconsActivity; any other mode, such as the 1 from
        // Hilt_IconDetailActivity, casts to that class, and a mismatched activity throws
        // ClassCastException.
        if (i2 != 0) {
            ((Hilt_IconDetailActivity) this.activity).inject();
        } else {
            ((Hilt_CustomIconsActivity) this.activity).inject();
        }
    }
}
