/*
 * Dispatches a view click to one of ten PreviewActivityOne handlers, chosen by the index fixed at
 * construction. This lets one listener class serve many buttons on the preview screen, one
 * instance per button.
 */
package com.lorvotec.shortcut.app.themes.activity;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {

    /**
     * Selects the handler and never changes for the life of the listener.
     */
    public final int index;
    public final PreviewActivityOne activity;

    public PreviewClickListener(PreviewActivityOne activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 through 8 each map to their own handler. Any other value, including negatives
        // or 9, falls to onGetThemeClick.
        switch (index) {
            case 0:
                activity.onBackClick(view);
                return;
            case 1:
                activity.onDesignerEntryClick(view);
                return;
            case 2:
                activity.onDesignerCloseClick(view);
                return;
            case 3:
                activity.onReportClick(view);
                return;
            case 4:
                activity.onBlockClick(view);
                return;
            case 5:
                activity.onUserBlockClick(view);
                return;
            case 6:
                activity.onGuideDismissClick(view);
                return;
            case 7:
                activity.onReportDialogCloseClick(view);
                return;
            case 8:
                activity.onReportCancelClick(view);
                return;
            default:
                activity.onGetThemeClick(view);
                return;
        }
    }
}
