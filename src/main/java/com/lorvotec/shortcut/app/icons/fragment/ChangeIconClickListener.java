/*
 * Lets one listener class serve three buttons of ChangeIconFragment: type 0 forwards the click to
 * the VIP unlock handler, 1 to the gems unlock handler, and any other value to the select toggle
 * handler.
 */
package com.lorvotec.shortcut.app.icons.fragment;

import android.view.View;

public final class ChangeIconClickListener implements View.OnClickListener {
    public final int type;
    public final ChangeIconFragment fragment;

    public ChangeIconClickListener(ChangeIconFragment changeIconFragment, int i10) {
        this.type = i10;
        this.fragment = changeIconFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onVipUnlockClick(view);
                return;
            case 1:
                this.fragment.onGemsUnlockClick(view);
                return;
            default:
                this.fragment.onSelectToggleClick(view);
                return;
        }
    }
}
