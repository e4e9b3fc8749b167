/*
 * Routes a click on WallpaperLibraryActivity to its close or back handler, chosen by the type
 * given at construction.
 */
package com.lorvotec.shortcut.app.wallpaper.activity;

import android.view.View;

public final class WallpaperLibraryClickListener implements View.OnClickListener {

    // Selects which click handler this listener forwards to.
    public final int type;

    public final WallpaperLibraryActivity activity;

    public WallpaperLibraryClickListener(WallpaperLibraryActivity wallpaperLibraryActivity, int i) {
        this.type = i;
        this.activity = wallpaperLibraryActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 goes to onCloseClick; every other value goes to onBackClick.
        switch (type) {
            case 0:
                activity.onCloseClick(view);
                return;
            default:
                activity.onBackClick(view);
                return;
        }
    }
}
