/*
 * Starts the loading animation in an ad-loading dialog as soon as the dialog appears, then asks
 * AdManager to show the "detailInterstitial" slot ad with a callback that takes over afterwards.
 * The action code fixed at construction picks that callback. Codes 0, 1 and 2 build a
 * LoadingAdCallback for a WidgetsFragment, carrying the same code. Any other value builds a
 * NativeAdListener for a DiscoverFragment, with the code fixed at 4. The binding, activity and
 * fragment are only held and forwarded, so the callback receives the same objects.
 */
package com.lorvotec.widget.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.lorvotec.shortcut.app.icons.adapter.NativeAdListener;
import com.lorvotec.shortcut.common.ad.AdManager;
import com.lorvotec.shortcut.common.base.BaseFragment;
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding;

public final class AdLoadingShowListener implements DialogInterface.OnShowListener {
    public final FragmentActivity activity;
    public final DialogAdLoadingBinding binding;
    /**
     * Typed as BaseFragment but cast in onShow, so it must be a WidgetsFragment when action is 0
     * to 2 and a DiscoverFragment otherwise, or the cast throws ClassCastException.
     */
    public final BaseFragment fragment;
    /**
     * Selects the ad callback: action 1 yields LoadingAdCallback(..., 1), while action 7 or -1
     * yields NativeAdListener(..., 4).
     */
    public final int action;

    public AdLoadingShowListener(DialogAdLoadingBinding binding, FragmentActivity activity, BaseFragment fragment, int action) {
        super();
        this.action = action;
        this.binding = binding;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Every branch starts the animation before calling showSlotAd, so the animation is already
        // running while the ad request is under way.
        switch (action) {
            case 0:
                DialogAdLoadingBinding binding = this.binding;
                binding.loadingLayout.loadingIV.playAnimation();
                AdManager.INSTANCE.showSlotAd(this.activity, "detailInterstitial", new LoadingAdCallback(this.binding, this.activity, (WidgetsFragment) this.fragment, 0));
                break;
            case 1:
                DialogAdLoadingBinding binding2 = this.binding;
                binding2.loadingLayout.loadingIV.playAnimation();
                AdManager.INSTANCE.showSlotAd(this.activity, "detailInterstitial", new LoadingAdCallback(this.binding, this.activity, (WidgetsFragment) this.fragment, 1));
                break;
            case 2:
                DialogAdLoadingBinding binding3 = this.binding;
                binding3.loadingLayout.loadingIV.playAnimation();
                AdManager.INSTANCE.showSlotAd(this.activity, "detailInterstitial", new LoadingAdCallback(this.binding, this.activity, (WidgetsFragment) this.fragment, 2));
                break;
            default:
                DialogAdLoadingBinding binding4 = this.binding;
                binding4.loadingLayout.loadingIV.playAnimation();
                AdManager.INSTANCE.showSlotAd(this.activity, "detailInterstitial", new NativeAdListener(this.binding, this.activity, (DiscoverFragment) this.fragment, 4));
                break;
        }
    }
}
