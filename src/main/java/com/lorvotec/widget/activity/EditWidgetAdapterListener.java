/*
 * Passes list-adapter callbacks on to EditWidgetActivity. The int given at construction picks
 * which activity handler receives a row click. Child clicks and load-more requests each go to one
 * fixed handler, whatever the id, so a single class can stand in for several adapter listeners.
 */
package com.lorvotec.widget.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class EditWidgetAdapterListener implements OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {
    /**
     * Fixed by the creator; only 0, 3, 4, 5, 7 and 9 have their own branch in onItemClick.
     */
    public final int id;

    public final EditWidgetActivity activity;

    public EditWidgetAdapterListener(EditWidgetActivity editWidgetActivity, int value) {
        this.id = value;
        this.activity = editWidgetActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.id) {
            case 0:
                this.activity.onFontSelected(adapter, view, position);
                return;
            case 3:
                this.activity.onTextLocationSelected(adapter, view, position);
                return;
            case 4:
                this.activity.onGalleryItemSelected(adapter, view, position);
                return;
            case 5:
                this.activity.onGalleryDialogItemClick(adapter, view, position);
                return;
            case 7:
                this.activity.onFrameSelected(adapter, view, position);
                return;
            case 9:
                this.activity.onFontColorSelected(adapter, view, position);
                return;
            default:
                // Every other id, such as 1, 2, 6 or a negative value, lands here. A new id
                // therefore needs its own case, or its clicks are handled as photo clicks.
                this.activity.onPhotoItemClick(adapter, view, position);
                return;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores id, so every instance sends child-view clicks to onPhotoDeleteClick.
        this.activity.onPhotoDeleteClick(adapter, view, position);
    }

    @Override
    public void onLoadMore() {
        // Ignores id as well and always passes true.
        this.activity.loadGalleryData(true);
    }
}
