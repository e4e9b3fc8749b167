package com.lorvotec.shortcut.app.themes.activity;

import com.lorvotec.shortcut.common.base.BaseActivity;
import com.lorvotec.shortcut.common.widget.ShortcutSelectionListener;

import listener.f;

/**
 * kind 0 requires a PreviewActivityOne and any other value a SuperPreActivityOne; a mismatched
 * activity throws ClassCastException on dismiss.
 */
public final class ThemeActivityCallback implements ShortcutSelectionListener, f {

    public final int kind;
    public final BaseActivity activity;

    public ThemeActivityCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismissAction() {
        if (kind == 0) {
            PreviewActivityOne.clickBottomAdChild((PreviewActivityOne) activity);
        } else {
            SuperPreActivityOne.onAdRefreshTimeout((SuperPreActivityOne) activity);
        }
    }

    /**
     * Always casts to PreviewActivityOne, whatever kind holds.
     */
    @Override
    public void a() {
        PreviewActivityOne.loadMoreThemes((PreviewActivityOne) activity);
    }
}
