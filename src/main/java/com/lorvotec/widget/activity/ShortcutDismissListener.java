/*
 * Passes dialog dismissals to EditShortcutWidgetActivity, choosing the permission or the gallery
 * handler by the id given at construction.
 */
package com.lorvotec.widget.activity;

import android.content.DialogInterface;

public final class ShortcutDismissListener implements DialogInterface.OnDismissListener {
    public final int id;

    public final EditShortcutWidgetActivity activity;

    public ShortcutDismissListener(EditShortcutWidgetActivity editShortcutWidgetActivity, int value) {
        this.id = value;
        this.activity = editShortcutWidgetActivity;
    }

    @Override
    public final void onDismiss(DialogInterface recyclerGallery) {
        // The mapping is the reverse of EditWidgetDismissListener: here id 0 is the permission
        // dialog and any other id is the gallery.
        if (this.id != 0) {
            this.activity.onGalleryDismissed(recyclerGallery);
        } else {
            this.activity.onPermissionDialogDismissed(recyclerGallery);
        }
    }
}
