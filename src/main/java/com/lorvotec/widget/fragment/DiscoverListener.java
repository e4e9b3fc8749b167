/*
 * Adapts a DiscoverFragment to a swipe-refresh callback and a list adapter's child-click callback.
 * It keeps no state beyond the fragment, so each event is passed straight through.
 */
package com.lorvotec.widget.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Forwards swipe refresh to loadData and onItemChildClick to handleItemChildClick, both
 * DiscoverFragment methods of the held fragment.
 */
public final class DiscoverListener implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    public final DiscoverFragment fragment;

    public DiscoverListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // loadData takes no arguments here, so a refresh carries no paging flag.
        fragment.loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, the clicked child view and the item position are handed over unchanged.
        fragment.handleItemChildClick(adapter, view, position);
    }
}
