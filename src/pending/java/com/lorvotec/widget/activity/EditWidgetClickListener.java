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
        // Ids 0 to 8 have fixed handlers; 9 and every unmatched value go to onTextLocationClick.
        switch (this.id) {
            case 0:
                EditWidgetActivity.onBackClicked(this.activity, currentDate);
                return;
            case 1:
                EditWidgetActivity.onTimeIntervalClick(this.activity, currentDate);
                return;
            case 2:
                EditWidgetActivity.onOrderClick(this.activity, currentDate);
                return;
            case 3:
                EditWidgetActivity.onSaveClick(this.activity, currentDate);
                return;
            case 4:
                EditWidgetActivity.onVipClick(this.activity, currentDate);
                return;
            case 5:
                EditWidgetActivity.onUnlockPhotoClick(this.activity, currentDate);
                return;
            case 6:
                EditWidgetActivity.onGalleryMoreClick(this.activity, currentDate);
                return;
            case 7:
                EditWidgetActivity.onTextDialogCancel(this.activity, currentDate);
                return;
            case 8:
                EditWidgetActivity.onTextClick(this.activity, currentDate);
                return;
            // A new id needs its own case above this line, or it opens text location.
            default:
                EditWidgetActivity.onTextLocationClick(this.activity, currentDate);
                return;
        }
    }
}
