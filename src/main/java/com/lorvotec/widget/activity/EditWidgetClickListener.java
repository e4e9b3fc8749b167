/*
 * Routes view clicks to EditWidgetActivity. The id given at construction chooses one of ten
 * actions, among them back, save, the pickers and the dialog openers.
 */
package com.lorvotec.widget.activity;

import android.view.View;

public final class EditWidgetClickListener implements View.OnClickListener {
    public final int id;

    public final EditWidgetActivity activity;

    public EditWidgetClickListener(EditWidgetActivity editWidgetActivity, int value) {
        this.id = value;
        this.activity = editWidgetActivity;
    }

    @Override
    public final void onClick(View currentDate) {
        // Ids 0 through 8 each have their own case; any other value, 9 and above or negative, goes
        // to the text location handler.
        switch (this.id) {
            // The clicked view is passed on only to handlers that take it. Back, interval, order
            // and the two dialog openers get no argument.
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                this.activity.pickTimeInterval();
                return;
            case 2:
                this.activity.pickOrder();
                return;
            case 3:
                this.activity.onSaveClick(currentDate);
                return;
            case 4:
                this.activity.onVipClick(currentDate);
                return;
            case 5:
                this.activity.onUnlockPhotoClick(currentDate);
                return;
            case 6:
                this.activity.showGalleryDialog();
                return;
            case 7:
                this.activity.onTextDialogCancel(currentDate);
                return;
            case 8:
                this.activity.showTextDialog();
                return;
            default:
                this.activity.onTextLocationClick(currentDate);
                return;
        }
    }
}
