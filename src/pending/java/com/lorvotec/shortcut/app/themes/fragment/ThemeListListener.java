package com.lorvotec.shortcut.app.themes.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One object covers swipe refresh, adapter item clicks through d and retry through a, each
 * forwarding to a static ThemeListFragment method.
 */
public final class ThemeListListener implements SwipeRefreshLayout.OnRefreshListener, h1.f, h1.d {

    public final ThemeListFragment fragment;

    public ThemeListListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ThemeListFragment.loadInitialData(fragment);
    }

    @Override
    public void d(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ThemeListFragment.handleItemClick(fragment, baseQuickAdapter, view, i);
    }

    @Override
    public void a() {
        ThemeListFragment.onRetryClick(fragment);
    }
}
