package com.lorvotec.widget.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards swipe refresh to refreshData and c() to handleItemChildClick, both static
 * DiscoverFragment methods, passing the held fragment.
 */
public final class DiscoverListener implements SwipeRefreshLayout.OnRefreshListener, h1.b_2 {

    public final DiscoverFragment fragment;

    public DiscoverListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DiscoverFragment.refreshData(fragment);
    }

    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        DiscoverFragment.handleItemChildClick(fragment, adapter, view, position);
    }
}
