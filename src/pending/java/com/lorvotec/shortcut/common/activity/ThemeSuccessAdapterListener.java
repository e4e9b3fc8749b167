package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotec.shortcut.common.widget.ShortcutSelectionListener;

public final class ThemeSuccessAdapterListener implements h1.d, ShortcutSelectionListener {

    public final ThemeSuccessActivity activity;

    public ThemeSuccessAdapterListener(ThemeSuccessActivity themeSuccessActivity) {
        this.activity = themeSuccessActivity;
    }

    @Override
    public void onSelectionChanged() {
        // A selection change only marks that a new native ad is needed. No ad is loaded here.
        ThemeSuccessActivity.markNeedLoadNewNativeAd(activity);
    }

    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        ThemeSuccessActivity.onIconItemClick(activity, adapter, view, position);
    }
}
