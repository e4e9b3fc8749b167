/*
 * Lets one instance be registered for three separate list events, keeping all of them tied to a
 * single fragment reference.
 */
package com.lorvotec.shortcut.app.themes.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * One object covers swipe refresh, adapter item clicks and load-more, each forwarding to a
 * ThemeListFragment method.
 */
public final class ThemeListListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    public final ThemeListFragment fragment;

    public ThemeListListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadInitialData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter, clicked view and position are passed on unchanged.
        fragment.handleItemClick(baseQuickAdapter, view, i);
    }

    @Override
    public void onLoadMore() {
        // Load-more is routed to onRetryClick rather than to a method of its own.
        fragment.onRetryClick();
    }
}
