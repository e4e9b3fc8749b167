package com.lorvotec.widget.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One instance serves as both listeners and forwards each callback to a static handler on the held
 * fragment.
 */
public final class WidgetLibraryItemListener implements h1.b_2, h1.d {
    public final WidgetLibraryFragment fragment;
    
    public WidgetLibraryItemListener(WidgetLibraryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        // Child-view clicks route here, whole-item clicks below.
        WidgetLibraryFragment.handleItemChildClick(this.fragment, adapter, view, position);
    }
    
    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        WidgetLibraryFragment.handleItemClick(this.fragment, adapter, view, position);
    }
}
