/*
 * Binds the activity_custom_icons layout. inflate builds the tree, bind finds the six required
 * children by id in a fixed order and builds the instance, and getRoot returns the RelativeLayout
 * root. The included title is wrapped in its own LayoutCommonTitleBinding, so the header's views
 * are reached through includeTitle rather than directly.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityCustomIconsBinding implements ViewBinding {

    @NonNull
    public final AdViewLayout adContainer;

    @NonNull
    public final View bottomBg;

    @NonNull
    public final LayoutCommonTitleBinding includeTitle;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvIcons;

    private ActivityCustomIconsBinding(@NonNull RelativeLayout rootView, @NonNull AdViewLayout adContainer, @NonNull View bottomBg, @NonNull LayoutCommonTitleBinding includeTitle, @NonNull ImageView ivAdd, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvIcons) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomBg = bottomBg;
        this.includeTitle = includeTitle;
        this.ivAdd = ivAdd;
        this.llEmpty = llEmpty;
        this.rvIcons = rvIcons;
    }

    @NonNull
    public static ActivityCustomIconsBinding bind(@NonNull View rootView) {
        // Each found view moves id on to the next one to look up; the first null leaves id on the
        // missing view and falls through to the throw below.
        int id = R.id.adContainer;
        AdViewLayout adContainer = (AdViewLayout) ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.bottomBg;
            // Kept as a plain View with no cast, so a view of any type under this id is accepted.
            View bottomBg = ViewBindings.findChildViewById(rootView, R.id.bottomBg);
            if (bottomBg != null) {
                id = R.id.includeTitle;
                View includeTitle = ViewBindings.findChildViewById(rootView, R.id.includeTitle);
                if (includeTitle != null) {
                    // Created right after the include is found and before ivAdd is looked up; the
                    // include's root is handed to LayoutCommonTitleBinding.bind to reach the
                    // title's views.
                    LayoutCommonTitleBinding includeTitleBinding = LayoutCommonTitleBinding.bind(includeTitle);
                    id = R.id.ivAdd;
                    ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAdd);
                    if (ivAdd != null) {
                        id = R.id.llEmpty;
                        LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llEmpty);
                        if (llEmpty != null) {
                            id = R.id.rvIcons;
                            RecyclerView rvIcons = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvIcons);
                            if (rvIcons != null) {
                                // The bound root must itself be a RelativeLayout, or this cast
                                // throws ClassCastException.
                                return new ActivityCustomIconsBinding((RelativeLayout) rootView, adContainer, bottomBg, includeTitleBinding, ivAdd, llEmpty, rvIcons);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the include view is missing, id is R.id.includeTitle and the exception text
        // names that id's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityCustomIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCustomIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflated with attach false, so bind receives the layout root; when attachToRoot
        // is true the root is added to parent by hand, which needs parent to be non-null.
        View rootView = inflater.inflate(R.layout.activity_custom_icons, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
