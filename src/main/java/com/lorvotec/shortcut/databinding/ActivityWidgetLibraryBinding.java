/*
 * Wraps the activity_widget_library layout: an ad FrameLayout, an included title held through
 * LayoutCommonTitleBinding, a TabLayout and an androidx ViewPager, under a ConstraintLayout root.
 * inflate builds the tree and delegates to bind. bind checks the four ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityWidgetLibraryBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final LayoutCommonTitleBinding includeTitle;
    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    /**
     * This is the older androidx.viewpager ViewPager, not ViewPager2, so the layout element at
     * viewPager must be that class for the cast in bind to succeed.
     */
    public final ViewPager viewPager;

    private ActivityWidgetLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull LayoutCommonTitleBinding includeTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.includeTitle = includeTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; the
        // explicit addView needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_widget_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetLibraryBinding bind(@NonNull View rootView) {
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.includeTitle;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // The include is found as a plain View and wrapped in its binding class before
                // tabLayout is looked up.
                LayoutCommonTitleBinding bindIncludeTitle = LayoutCommonTitleBinding.bind(includeTitle);
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.viewPager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // Reached only after all four lookups return views; the root is then cast
                        // to ConstraintLayout, which throws ClassCastException for any other root
                        // class.
                        return new ActivityWidgetLibraryBinding((ConstraintLayout) rootView, adContainer, bindIncludeTitle, tabLayout, viewPager);
                    }
                }
            }
        }
        // id was last set to the lookup that failed. For example, if tabLayout is missing, the
        // message names tabLayout, and viewPager is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
