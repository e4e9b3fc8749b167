/*
 * Passes dialog dismissals to EditWidgetActivity, picking the gallery or the permission handler by
 * the id given at construction.
 */
package com.lorvotec.widget.activity;

import android.content.DialogInterface;

public final class EditWidgetDismissListener implements DialogInterface.OnDismissListener {
    public final int id;

    public final EditWidgetActivity activity;

    public EditWidgetDismissListener(EditWidgetActivity editWidgetActivity, int value) {
        this.id = value;
        this.activity = editWidgetActivity;
    }

    @Override
    public final void onDismiss(DialogInterface recyclerGallery) {
        // Only id 0 means the gallery dialog; every other value, not just 1, is treated as the
        // permission dialog.
        if (this.id != 0) {
            this.activity.onPermissionDialogDismiss(recyclerGallery);
        } else {
            this.activity.onGalleryDialogDismiss(recyclerGallery);
        }
    }
}
