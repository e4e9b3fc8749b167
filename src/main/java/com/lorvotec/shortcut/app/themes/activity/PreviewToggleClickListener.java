/*
 * Forwards a click together with a stored boolean to PreviewActivityOne. Kind 0 calls
 * onBlockDialogButtonClick; any other kind calls onBlockReportClick.
 */
package com.lorvotec.shortcut.app.themes.activity;

import android.view.View;

public final class PreviewToggleClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Passed unchanged to whichever handler runs.
     */
    public final boolean flag;
    public final PreviewActivityOne activity;

    public PreviewToggleClickListener(boolean flag, PreviewActivityOne activity, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onBlockDialogButtonClick(flag, view);
        } else {
            activity.onBlockReportClick(flag, view);
        }
    }
}
