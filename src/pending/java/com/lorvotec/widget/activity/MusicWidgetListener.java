package com.lorvotec.widget.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotec.shortcut.common.widget.ShortcutSelectionListener;

/**
 * One instance fills four listener roles, and each callback forwards to a static method on
 * MusicWidgetActivity.
 */
public final class MusicWidgetListener implements h1.f, h1.b_2, ShortcutSelectionListener,
        SwipeRefreshLayout.OnRefreshListener {
    public final MusicWidgetActivity activity;

    public MusicWidgetListener(MusicWidgetActivity musicWidgetActivity) {
        this.activity = musicWidgetActivity;
    }

    @Override
    public void a() {
        MusicWidgetActivity.onLoadMore(this.activity);
    }

    @Override
    public void onShortcutSelected() {
        MusicWidgetActivity.onBottomAdContainerClick(this.activity);
    }

    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        MusicWidgetActivity.onItemChildClick(this.activity, adapter, view, position);
    }

    @Override
    public void onRefresh() {
        MusicWidgetActivity.onRefresh(this.activity);
    }
}
