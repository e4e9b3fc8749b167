package com.lorvotec.shortcut.common.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeSuccessAdapterListener implements OnItemClickListener, Function0<Unit> {

    public final ThemeSuccessActivity activity;

    public ThemeSuccessAdapterListener(ThemeSuccessActivity themeSuccessActivity) {
        this.activity = themeSuccessActivity;
    }

    @Override
    public Unit invoke() {
        // A tap on the ad only marks that a new native ad is needed. No ad is loaded here.
        activity.markNeedLoadNewNativeAd();
        return Unit.INSTANCE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onIconItemClick(adapter, view, position);
    }
}
