package com.lorvotec.widget.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One listener for several adapters: id chooses the item-click handler, while child clicks and
 * load-more ignore it.
 */
public final class EditWidgetAdapterListener implements h1.d, h1.b_2, h1.f {
    public final int id;

    public final EditWidgetActivity activity;

    public EditWidgetAdapterListener(EditWidgetActivity editWidgetActivity, int value) {
        this.id = value;
        this.activity = editWidgetActivity;
    }

    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        // Only 0, 3, 4, 5, 7 and 9 have cases; any other value, such as 1, 2, 6 or 8, reaches
        // onPhotoItemClick.
        switch (this.id) {
            case 0:
                EditWidgetActivity.onFontSelected(this.activity, adapter, view, position);
                return;
            case 3:
                EditWidgetActivity.onTextLocationSelected(this.activity, adapter, view, position);
                return;
            case 4:
                EditWidgetActivity.onGalleryItemSelected(this.activity, adapter, view, position);
                return;
            case 5:
                EditWidgetActivity.onGalleryDialogItemClick(this.activity, adapter, view, position);
                return;
            case 7:
                EditWidgetActivity.onFrameSelected(this.activity, adapter, view, position);
                return;
            case 9:
                EditWidgetActivity.onFontColorSelected(this.activity, adapter, view, position);
                return;
            default:
                EditWidgetActivity.onPhotoItemClick(this.activity, adapter, view, position);
                return;
        }
    }

    /**
     * Child clicks always mean photo deletion, whatever the id.
     */
    @Override
    public void c(BaseQuickAdapter adapter, View view, int position) {
        EditWidgetActivity.onPhotoDeleteClick(this.activity, adapter, view, position);
    }

    @Override
    public void a() {
        EditWidgetActivity.onGalleryLoadMore(this.activity);
    }
}
