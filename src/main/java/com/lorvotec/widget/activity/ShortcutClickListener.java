/*
 * Routes clicks to EditShortcutWidgetActivity, choosing among six actions by the id fixed at
 * construction.
 */
package com.lorvotec.widget.activity;

import android.view.View;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int id;

    public final EditShortcutWidgetActivity activity;

    public ShortcutClickListener(EditShortcutWidgetActivity editShortcutWidgetActivity, int value) {
        this.id = value;
        this.activity = editShortcutWidgetActivity;
    }

    @Override
    public final void onClick(View currentApp) {
        // Ids 0 to 4 have their own case; any other value, such as 5 or a negative id, falls to
        // the subscribe handler. The clicked view goes to every handler except showGalleryDialog
        // and onBackPressed.
        switch (this.id) {
            case 0:
                this.activity.onGemsUnlockClick(currentApp);
                return;
            case 1:
                this.activity.showGalleryDialog();
                return;
            case 2:
                this.activity.onCurrentAppClick(currentApp);
                return;
            case 3:
                this.activity.onBackPressed();
                return;
            case 4:
                this.activity.onSaveClick(currentApp);
                return;
            default:
                this.activity.onSubscribeClick(currentApp);
                return;
        }
    }
}
