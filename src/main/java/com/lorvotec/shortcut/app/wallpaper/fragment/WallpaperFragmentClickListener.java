/*
 * Routes a click on WallpaperFragment to its VIP or install handler, chosen by the type given at
 * construction.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment;

import android.view.View;

public final class WallpaperFragmentClickListener implements View.OnClickListener {

    // Selects which click handler this listener forwards to.
    public final int type;

    public final WallpaperFragment fragment;

    public WallpaperFragmentClickListener(WallpaperFragment wallpaperFragment, int i) {
        this.type = i;
        this.fragment = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 goes to onVipClick; every other value goes to onInstallClick.
        switch (type) {
            case 0:
                fragment.onVipClick(view);
                return;
            default:
                fragment.onInstallClick(view);
                return;
        }
    }
}
