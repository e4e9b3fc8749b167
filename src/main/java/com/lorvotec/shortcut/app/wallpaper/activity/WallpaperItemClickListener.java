/*
 * Click listener bound to one Wallpaper that sends a click to one of three
 * WallpaperLibraryActivity handlers, chosen by type. It passes along the wallpaper and the clicked
 * view.
 */
package com.lorvotec.shortcut.app.wallpaper.activity;

import android.view.View;

import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper;

public final class WallpaperItemClickListener implements View.OnClickListener {

    // Selects which click handler this listener forwards to.
    public final int type;

    /**
     * The item this listener was created for, so each button acts on its own wallpaper and not on
     * a shared selection.
     */
    public final Wallpaper wallpaper;
    public final WallpaperLibraryActivity activity;

    public WallpaperItemClickListener(WallpaperLibraryActivity wallpaperLibraryActivity, Wallpaper wallpaper, int i) {
        this.type = i;
        this.activity = wallpaperLibraryActivity;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onSetWallpaperClick and 1 calls onSetScreenlockClick; any other value, not just
        // 2, calls onSetAllClick.
        switch (type) {
            case 0:
                activity.onSetWallpaperClick(wallpaper, view);
                return;
            case 1:
                activity.onSetScreenlockClick(wallpaper, view);
                return;
            default:
                activity.onSetAllClick(wallpaper, view);
                return;
        }
    }
}
