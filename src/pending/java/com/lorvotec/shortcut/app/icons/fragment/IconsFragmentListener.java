package com.lorvotec.shortcut.app.icons.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.ActivityCallback;
import listener.ItemClickListener;

/**
 * One instance serves the activity callback, item clicks and pull-to-refresh. Each method forwards
 * to a static handler on IconsFragment with its arguments unchanged.
 */
public final class IconsFragmentListener implements ActivityCallback, ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final IconsFragment iconsFragment;

    public IconsFragmentListener(IconsFragment iconsFragment) {
        this.iconsFragment = iconsFragment;
    }

    @Override
    public final void onCallback() {
        IconsFragment.handleCallback(this.iconsFragment);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        IconsFragment.handleItemClick(this.iconsFragment, baseQuickAdapter, view, i10);
    }

    @Override
    public final void onRefresh() {
        IconsFragment.handleRefresh(this.iconsFragment);
    }
}
