package com.lorvotec.widget.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Each callback passes the held fragment to a static CategoryWidgetsFragment method: a() to
 * onLoadMore, c() to onItemChildClicked, onRefresh() to onRefresh.
 */
public final class CategoryWidgetsListener implements h1.f, h1.b_2, SwipeRefreshLayout.OnRefreshListener {

    public final CategoryWidgetsFragment fragment;

    public CategoryWidgetsListener(CategoryWidgetsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void a() {
        CategoryWidgetsFragment.onLoadMore(fragment);
    }
    
    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        CategoryWidgetsFragment.onItemChildClicked(fragment, adapter, view, position);
    }
    
    @Override
    public void onRefresh() {
        CategoryWidgetsFragment.onRefresh(fragment);
    }
}
