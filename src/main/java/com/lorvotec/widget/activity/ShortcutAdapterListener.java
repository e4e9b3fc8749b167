/*
 * Forwards adapter events to EditShortcutWidgetActivity. Load-more always reloads gallery data
 * with true, and item clicks pick a handler by the id given at construction.
 */
package com.lorvotec.widget.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ShortcutAdapterListener implements OnItemClickListener, OnLoadMoreListener {
    public final int id;

    public final EditShortcutWidgetActivity activity;

    public ShortcutAdapterListener(EditShortcutWidgetActivity editShortcutWidgetActivity, int value) {
        this.id = value;
        this.activity = editShortcutWidgetActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadGalleryData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only id 0 routes to the background handler; every other id, not only 1, is handled as a
        // font color click.
        if (this.id != 0) {
            this.activity.onFontColorItemClick(adapter, view, position);
        } else {
            this.activity.onBackgroundItemClick(adapter, view, position);
        }
    }
}
