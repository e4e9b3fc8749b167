/*
 * Once the ad-loading dialog is visible, starts its loading animation and asks AdManager to show
 * the "detailInterstitial" slot ad. Every value captured at construction goes unchanged into the
 * PreviewAdCallback given as the ad callback.
 */
package com.lorvotec.shortcut.app.themes.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotec.shortcut.app.themes.model.Theme;
import com.lorvotec.shortcut.common.ad.AdManager;
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding;

public final class AdLoadingShowListener implements DialogInterface.OnShowListener {

    public final DialogAdLoadingBinding binding;
    public final FragmentActivity hostActivity;
    public final ThemeListFragment fragment;
    public final Theme theme;
    public final BaseQuickAdapter adapter;
    public final int index;
    /**
     * Kept apart from hostActivity. Both go to PreviewAdCallback, but only hostActivity is used to
     * show the ad.
     */
    public final FragmentActivity activity;

    public AdLoadingShowListener(
        DialogAdLoadingBinding binding,
        FragmentActivity hostActivity,
        ThemeListFragment fragment,
        Theme theme,
        BaseQuickAdapter adapter,
        int index,
        FragmentActivity activity
    ) {
        this.binding = binding;
        this.hostActivity = hostActivity;
        this.fragment = fragment;
        this.theme = theme;
        this.adapter = adapter;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogAdLoadingBinding dialogBinding = binding;
        // Starting the animation here rather than at construction means it begins only once the
        // dialog is on screen.
        dialogBinding.loadingLayout.loadingIV.playAnimation();
        AdManager.INSTANCE.showSlotAd(hostActivity, "detailInterstitial", new PreviewAdCallback(dialogBinding, hostActivity, fragment, theme, adapter, index, activity));
    }
}
