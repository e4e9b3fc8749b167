package com.lorvotec.shortcut.app.themes.activity;

import android.view.View;

/**
 * One listener shared by ten preview-screen buttons; index picks the handler, and every value
 * outside 0 to 8 falls to onGetThemeClick.
 */
public final class PreviewClickListener implements View.OnClickListener {

    public final int index;
    public final PreviewActivityOne activity;

    public PreviewClickListener(PreviewActivityOne activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Case numbers must match the index passed at construction; renumbering a case without
        // updating those callers sends taps to the wrong handler.
        switch (index) {
            case 0:
                PreviewActivityOne.onBackClick(activity, view);
                return;
            case 1:
                PreviewActivityOne.onDesignerEntryClick(activity, view);
                return;
            case 2:
                PreviewActivityOne.onDesignerCloseClick(activity, view);
                return;
            case 3:
                PreviewActivityOne.onReportClick(activity, view);
                return;
            case 4:
                PreviewActivityOne.onBlockClick(activity, view);
                return;
            case 5:
                PreviewActivityOne.onUserBlockClick(activity, view);
                return;
            case 6:
                PreviewActivityOne.onGuideDismissClick(activity, view);
                return;
            case 7:
                PreviewActivityOne.onReportDialogCloseClick(activity, view);
                return;
            case 8:
                PreviewActivityOne.onReportCancelClick(activity, view);
                return;
            default:
                PreviewActivityOne.onGetThemeClick(activity, view);
                return;
        }
    }
}
