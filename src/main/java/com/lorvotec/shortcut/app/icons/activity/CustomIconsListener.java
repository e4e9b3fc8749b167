package com.lorvotec.shortcut.app.icons.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A single object serves as two listeners. onItemChildClick forwards to handleItemChildClick, and
 * invoke, the ad container's click callback, forwards to clickBottomAdChild.
 */
public final class CustomIconsListener implements Function0<Unit>, OnItemChildClickListener {
    public final CustomIconsActivity activity;

    public CustomIconsListener(CustomIconsActivity customIconsActivity) {
        this.activity = customIconsActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        this.activity.handleItemChildClick(baseQuickAdapter, view, i2);
    }

    @Override
    public Unit invoke() {
        this.activity.clickBottomAdChild();
        return Unit.INSTANCE;
    }
}
