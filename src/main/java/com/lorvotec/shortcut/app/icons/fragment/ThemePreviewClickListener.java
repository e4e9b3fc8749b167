/*
 * Forwards a click to ThemePreviewFragment: type 0 runs the close handler and any other value runs
 * the root-dismiss handler, so one class serves both views.
 */
package com.lorvotec.shortcut.app.icons.fragment;

import android.view.View;

public final class ThemePreviewClickListener implements View.OnClickListener {
    public final int type;
    public final ThemePreviewFragment fragment;

    public ThemePreviewClickListener(ThemePreviewFragment themePreviewFragment, int i10) {
        this.type = i10;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onCloseClick(view);
                return;
            default:
                this.fragment.onRootDismiss(view);
                return;
        }
    }
}
