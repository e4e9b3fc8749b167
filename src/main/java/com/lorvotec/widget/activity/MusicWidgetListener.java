/*
 * Lets MusicWidgetActivity hand out one object for list paging, pull-to-refresh, item child clicks
 * and a Kotlin no-argument callback.
 */
package com.lorvotec.widget.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One instance fills four listener roles, and each callback forwards to a method of the held
 * MusicWidgetActivity.
 */
public final class MusicWidgetListener implements OnLoadMoreListener, OnItemChildClickListener, Function0<Unit>,
        SwipeRefreshLayout.OnRefreshListener {
    public final MusicWidgetActivity activity;

    public MusicWidgetListener(MusicWidgetActivity musicWidgetActivity) {
        this.activity = musicWidgetActivity;
    }

    @Override
    public void onLoadMore() {
        // Load-more passes true and pull-to-refresh passes false to the same loadData. That flag
        // alone tells the activity which of the two started the load.
        this.activity.loadData(true);
    }

    @Override
    public Unit invoke() {
        this.activity.onBottomAdContainerClick();
        // Function0<Unit> must return a value, so Kotlin callers get the Unit instance after the
        // click is handled.
        return Unit.INSTANCE;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onItemChildClick(adapter, view, position);
    }

    @Override
    public void onRefresh() {
        this.activity.loadData(false);
    }
}
