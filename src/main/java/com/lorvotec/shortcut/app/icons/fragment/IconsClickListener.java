/*
 * Forwards a click to IconsFragment: type 0 goes to handlePrimaryClick and every other value goes
 * to handleSecondaryClick, so one class serves two buttons.
 */
package com.lorvotec.shortcut.app.icons.fragment;

import android.view.View;

public final class IconsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from the other values.
     */
    public final int type;
    public final IconsFragment fragment;

    public IconsClickListener(IconsFragment iconsFragment, int i10) {
        this.type = i10;
        this.fragment = iconsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.handlePrimaryClick(view);
                return;
            default:
                this.fragment.handleSecondaryClick(view);
                return;
        }
    }
}
