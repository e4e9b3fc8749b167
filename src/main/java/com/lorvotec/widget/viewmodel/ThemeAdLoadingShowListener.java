/*
 * When the ad-loading dialog appears, starts its loading animation and asks AdManager for the
 * "detailInterstitial" slot ad. It passes a ThemeAdCallback built from the stored binding, both
 * activities, the view model and the theme.
 */
package com.lorvotec.widget.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorvotec.shortcut.app.themes.model.Theme;
import com.lorvotec.shortcut.common.ad.AdManager;
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding;

public final class ThemeAdLoadingShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final DialogAdLoadingBinding loadingBinding;
    public final CategoryWidgetsViewModel viewModel;
    public final Theme theme;
    /**
     * Used as the activity that shows the ad and passed second to ThemeAdCallback; the separate
     * activity field is passed last.
     */
    public final Activity hostActivity;


    public ThemeAdLoadingShowListener(DialogAdLoadingBinding loadingBinding, Activity hostActivity, CategoryWidgetsViewModel viewModel, Theme theme, Activity activity) {
        super();
        this.loadingBinding = loadingBinding;
        this.hostActivity = hostActivity;
        this.viewModel = viewModel;
        this.theme = theme;
        this.activity = activity;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Started before the ad request, so the animation runs while the ad loads.
        loadingBinding.loadingLayout.loadingIV.playAnimation();
        AdManager.INSTANCE.showSlotAd(hostActivity, "detailInterstitial", new ThemeAdCallback(loadingBinding, hostActivity, viewModel, theme, activity));
    }
}
