/*
 * Lets IconsFragment hand one object to both its list adapter and its SwipeRefreshLayout, so
 * paging, row taps and pull-to-refresh all reach the same fragment.
 */
package com.lorvotec.shortcut.app.icons.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * One instance serves load-more, item clicks and pull-to-refresh. Each method forwards to a
 * handler on IconsFragment with its arguments unchanged.
 */
public final class IconsFragmentListener implements OnLoadMoreListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction; every callback goes to this fragment.
     */
    public final IconsFragment iconsFragment;

    public IconsFragmentListener(IconsFragment iconsFragment) {
        this.iconsFragment = iconsFragment;
    }

    @Override
    public final void onLoadMore() {
        this.iconsFragment.onLoadMore();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        this.iconsFragment.handleItemClick(baseQuickAdapter, view, i10);
    }

    @Override
    public final void onRefresh() {
        // SwipeRefreshLayout calls this when the user pulls the list down.
        this.iconsFragment.onRefresh();
    }
}
