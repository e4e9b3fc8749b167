package com.lorvotec.shortcut.app.wallpaper.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One instance serves both callbacks. c forwards to onItemChildClick and d to onItemClick, with
 * the adapter, view and position passed unchanged.
 */
public final class WallpaperLibraryAdapterListener implements h1.d, h1.b_2 {

    public final WallpaperLibraryActivity activity;

    public WallpaperLibraryAdapterListener(WallpaperLibraryActivity wallpaperLibraryActivity) {
        this.activity = wallpaperLibraryActivity;
    }

    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        WallpaperLibraryActivity.onItemChildClick(activity, adapter, view, position);
    }

    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        WallpaperLibraryActivity.onItemClick(activity, adapter, view, position);
    }
}
