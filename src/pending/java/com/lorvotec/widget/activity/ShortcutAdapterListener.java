package com.lorvotec.widget.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One class serves several adapters; id picks the item-click handler, while load-more ignores it.
 */
public final class ShortcutAdapterListener implements h1.d, h1.f {
    public final int id;

    public final EditShortcutWidgetActivity activity;

    public ShortcutAdapterListener(EditShortcutWidgetActivity editShortcutWidgetActivity, int value) {
        this.id = value;
        this.activity = editShortcutWidgetActivity;
    }

    @Override
    public void a() {
        EditShortcutWidgetActivity.onGalleryLoadMoreRequested(this.activity);
    }

    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        // Only id 0 reaches the background handler; every other value goes to font color.
        if (this.id != 0) {
            EditShortcutWidgetActivity.onFontColorItemClick(this.activity, adapter, view, position);
        } else {
            EditShortcutWidgetActivity.onBackgroundItemClick(this.activity, adapter, view, position);
        }
    }
}
