/*
 * Routes item taps and item-child taps from a BaseQuickAdapter list to the WidgetLibraryFragment
 * held since construction, adding no logic of its own.
 */
package com.lorvotec.widget.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * One instance serves as both listeners and forwards each callback to a handler on the held
 * fragment.
 */
public final class WidgetLibraryItemListener implements OnItemChildClickListener, OnItemClickListener {
    public final WidgetLibraryFragment fragment;
    
    public WidgetLibraryItemListener(WidgetLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // All three arguments reach the fragment's handler unchanged.
        this.fragment.handleItemChildClick(adapter, view, position);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped view is dropped here; only the adapter and the position reach itemClick.
        this.fragment.itemClick(adapter, position);
    }
}
