package com.lorvotec.shortcut.app.icons.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotec.shortcut.common.widget.ShortcutSelectionListener;

/**
 * A single object serves as two listeners. c forwards to handleItemChildClick, and onRetry
 * forwards to handleRetry.
 */
public final class CustomIconsListener implements ShortcutSelectionListener, h1.b_2 {
    public final CustomIconsActivity activity;

    public CustomIconsListener(CustomIconsActivity customIconsActivity) {
        this.activity = customIconsActivity;
    }

    @Override
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        CustomIconsActivity.handleItemChildClick(this.activity, baseQuickAdapter, view, i2);
    }

    @Override
    public void onRetry() {
        CustomIconsActivity.handleRetry(this.activity);
    }
}
