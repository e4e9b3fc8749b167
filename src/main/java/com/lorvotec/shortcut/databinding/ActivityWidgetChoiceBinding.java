/*
 * Wraps the activity_widget_choice layout: a custom ad container, an IndicatorView, a ViewPager2,
 * two TextViews and two included sub-layouts. Each include is held through its own binding class.
 * Both inflate overloads build the tree and call bind, which resolves the seven ids in a fixed
 * order. Each include becomes its nested binding as soon as it is found. A missing id stops the
 * chain and raises a NullPointerException naming that id, so a returned instance always has every
 * field set.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvotec.shortcut.common.widget.AdContainerFrameLayout;
import com.lorvotec.shortcut.common.widget.IndicatorView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityWidgetChoiceBinding implements ViewBinding {
    /**
     * Custom container type: the view at adContainer must be an AdContainerFrameLayout or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final AdContainerFrameLayout adContainer;
    /**
     * Nested binding for the include at includeTitle, built by LayoutGemsCommonTitleBinding.bind
     * from the view found there.
     */
    public final LayoutGemsCommonTitleBinding includeTitle;
    public final IndicatorView indicator;
    /**
     * Nested binding for the include at layoutUnlock; callers reach its inner views through this
     * object rather than through fields on this class.
     */
    public final LayoutGemsOrSubBinding layoutUnlock;
    private final RelativeLayout rootView;
    public final TextView tvSize;
    public final TextView tvTips;
    public final ViewPager2 viewPager;

    private ActivityWidgetChoiceBinding(@NonNull RelativeLayout rootView, @NonNull AdContainerFrameLayout adContainer, @NonNull LayoutGemsCommonTitleBinding includeTitle, @NonNull IndicatorView indicator, @NonNull LayoutGemsOrSubBinding layoutUnlock, @NonNull TextView tvSize, @NonNull TextView tvTips, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.includeTitle = includeTitle;
        this.indicator = indicator;
        this.layoutUnlock = layoutUnlock;
        this.tvSize = tvSize;
        this.tvTips = tvTips;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWidgetChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root; if attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_widget_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetChoiceBinding bind(@NonNull View rootView) {
        int id = R.id.adContainer;
        // First lookup in the chain; if it returns null, id still equals R.id.adContainer when the
        // error is built.
        AdContainerFrameLayout adContainer = (AdContainerFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.includeTitle;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // The nested bind runs before indicator is checked, so its call happens even if a
                // later id in this layout turns out to be missing.
                LayoutGemsCommonTitleBinding bindIncludeTitle = LayoutGemsCommonTitleBinding.bind(includeTitle);
                id = R.id.indicator;
                IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
                if (indicator != null) {
                    id = R.id.layoutUnlock;
                    View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
                    if (layoutUnlock != null) {
                        // Same conversion as includeTitle: the raw view found at layoutUnlock is
                        // replaced by its binding before the text views are checked.
                        LayoutGemsOrSubBinding bindLayoutUnlock = LayoutGemsOrSubBinding.bind(layoutUnlock);
                        id = R.id.tvSize;
                        TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSize != null) {
                            id = R.id.tvTips;
                            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTips != null) {
                                id = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    // All seven ids resolved; the root must be a RelativeLayout,
                                    // or this cast throws ClassCastException after every lookup
                                    // has succeeded.
                                    return new ActivityWidgetChoiceBinding((RelativeLayout) rootView, adContainer, bindIncludeTitle, indicator, bindLayoutUnlock, tvSize, tvTips, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id that returned null. For example, if tvTips is absent, the message ends
        // with id/tvTips, and viewPager is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
