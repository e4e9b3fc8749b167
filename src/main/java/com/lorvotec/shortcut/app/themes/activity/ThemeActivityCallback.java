/*
 * Acts both as a no-argument function that forwards a bottom-ad tap to the activity matching kind,
 * and as a load-more listener for the preview list.
 */
package com.lorvotec.shortcut.app.themes.activity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorvotec.shortcut.common.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 requires a PreviewActivityOne and any other value a SuperPreActivityOne; a mismatched
 * activity throws ClassCastException on a banner tap.
 */
public final class ThemeActivityCallback implements Function0<Unit>, OnLoadMoreListener {

    public final int kind;
    public final BaseActivity activity;

    public ThemeActivityCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            ((PreviewActivityOne) activity).clickBottomAdChild();
        } else {
            ((SuperPreActivityOne) activity).clickBottomAdChild();
        }
        // Unit is returned because Function0 must yield a value; callers only need the side
        // effect.
        return Unit.INSTANCE;
    }

    /**
     * Load-more casts to PreviewActivityOne whatever kind is, so it needs a PreviewActivityOne
     * host.
     */
    @Override
    public void onLoadMore() {
        ((PreviewActivityOne) activity).loadMoreThemes();
    }
}
