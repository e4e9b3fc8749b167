/*
 * Serves as both the item-click and the child-view-click listener of a BaseQuickAdapter list. Each
 * callback forwards the adapter, view and position unchanged to the method of the same name on
 * WallpaperLibraryActivity. One instance can fill both listener roles.
 */
package com.lorvotec.shortcut.app.wallpaper.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class WallpaperLibraryAdapterListener implements OnItemClickListener, OnItemChildClickListener {

    public final WallpaperLibraryActivity activity;

    public WallpaperLibraryAdapterListener(WallpaperLibraryActivity wallpaperLibraryActivity) {
        this.activity = wallpaperLibraryActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is passed through as the adapter reports it, with no bounds check here.
        activity.onItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
