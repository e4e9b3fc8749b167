package com.lorvotec.widget.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Each callback calls a CategoryWidgetsFragment method of the held fragment: onLoadMore() loads
 * the next page, onItemChildClick() goes to onItemChildClicked, onRefresh() reloads the first page.
 */
public final class CategoryWidgetsListener implements OnLoadMoreListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final CategoryWidgetsFragment fragment;

    public CategoryWidgetsListener(CategoryWidgetsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore() {
        fragment.loadData(true);
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemChildClicked(adapter, view, position);
    }
    
    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}
