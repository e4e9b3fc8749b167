/*
 * Sends a view click to one of two static handlers on WidgetPreviewDialogFragment. The mode given
 * at construction chooses the handler, and the held fragment and the clicked view are passed
 * along.
 */
package com.lorvotec.widget.dialog;

import android.view.View;

public final class WidgetPreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final WidgetPreviewDialogFragment fragment;

    public WidgetPreviewClickListener(WidgetPreviewDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WidgetPreviewDialogFragment.onRootClicked(fragment, view);
                break;
            // Any mode other than 0 goes to the close handler.
            default:
                WidgetPreviewDialogFragment.onCloseClicked(fragment, view);
                break;
        }
    }
}
