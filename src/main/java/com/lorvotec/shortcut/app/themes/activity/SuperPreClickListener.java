/*
 * Sends a click to SuperPreActivityOne. Kind 0 calls onCloseClick; any other kind, including
 * negatives, calls onGetThemeClick.
 */
package com.lorvotec.shortcut.app.themes.activity;

import android.view.View;

public final class SuperPreClickListener implements View.OnClickListener {

    public final int kind;
    public final SuperPreActivityOne activity;

    public SuperPreClickListener(SuperPreActivityOne activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onCloseClick(view);
        } else {
            activity.onGetThemeClick(view);
        }
    }
}
