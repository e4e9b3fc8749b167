/*
 * Collects flow values in one of two modes chosen by switch_field. Mode 0 takes the emitted list,
 * stops and hides a Lottie loading animation, and gives the list to the view model's app list
 * adapter. Any other mode ignores the emitted Boolean's value and asks a SplashViewModel to load
 * the app-open ad for a SplashActivity.
 */
package com.lorvotec.shortcut.app.applist.viewmodel;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotec.shortcut.app.splash.activity.SplashActivity;
import com.lorvotec.shortcut.app.splash.viewmodel.SplashViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelFlowCollector implements FlowCollector {
    public final int switch_field;
    /**
     * In mode 0 this holds a LottieAnimationView, otherwise a SplashViewModel; activity likewise
     * holds an AppListViewModel in mode 0 and a SplashActivity otherwise, so a mismatched pairing
     * fails on the casts in emit.
     */
    public final Object target;
    public final Object activity;

    public ViewModelFlowCollector(int i, Object obj, Object obj2) {
        this.switch_field = i;
        this.target = obj;
        this.activity = obj2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.switch_field) {
            case 0:
                List list = (List) obj;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(8);
                BaseQuickAdapter adapter = ((AppListViewModel) this.activity).appListAdapter;
                if (adapter != null) {
                    adapter.setList(list);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                SplashViewModel splashViewModel = (SplashViewModel) this.target;
                splashViewModel.loadAppOpenAd((SplashActivity) this.activity);
                return Unit.INSTANCE;
        }
    }
}
