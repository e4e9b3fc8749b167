/*
 * Wraps the activity_wallpaper_library layout: an ad FrameLayout, a RecyclerView and three
 * included sub-layouts, each held through its own binding class. inflate builds the tree without
 * attaching it and passes the root to bind. bind looks up the five ids in order and converts each
 * include into its nested binding before checking the next id. The first missing id ends the chain
 * with a NullPointerException that carries its resource name.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityWallpaperLibraryBinding implements ViewBinding {
    public final FrameLayout adContainer;
    /**
     * Holds a nested binding, not a raw view: the object EmptyHintBinding.bind returns for the
     * view found at emptyLayout.
     */
    public final EmptyHintBinding emptyLayout;
    public final LayoutCommonTitleBinding includeTitle;
    public final LayoutLoadingBinding loadingLayout;
    public final RecyclerView rvWallpaper;
    private final RelativeLayout rootView;

    private ActivityWallpaperLibraryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer, @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutCommonTitleBinding includeTitle, @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvWallpaper) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.emptyLayout = emptyLayout;
        this.includeTitle = includeTitle;
        this.loadingLayout = loadingLayout;
        this.rvWallpaper = rvWallpaper;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallpaperLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, is passed to bind;
        // attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wallpaper_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallpaperLibraryBinding bind(@NonNull View rootView) {
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                // The include is found as a plain View and handed to its own binding class at
                // once; that bind call runs before includeTitle is looked up.
                EmptyHintBinding bindEmptyLayout = EmptyHintBinding.bind(emptyLayout);
                id = R.id.includeTitle;
                View includeTitle = ViewBindings.findChildViewById(rootView, id);
                if (includeTitle != null) {
                    LayoutCommonTitleBinding bindIncludeTitle = LayoutCommonTitleBinding.bind(includeTitle);
                    id = R.id.loadingLayout;
                    View loadingLayout = ViewBindings.findChildViewById(rootView, id);
                    if (loadingLayout != null) {
                        LayoutLoadingBinding bindLoadingLayout = LayoutLoadingBinding.bind(loadingLayout);
                        id = R.id.rvWallpaper;
                        RecyclerView rvWallpaper = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvWallpaper != null) {
                            // All five ids resolved; the root is cast to RelativeLayout here, so a
                            // root of another class throws ClassCastException.
                            return new ActivityWallpaperLibraryBinding((RelativeLayout) rootView, adContainer, bindEmptyLayout, bindIncludeTitle, bindLoadingLayout, rvWallpaper);
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null, so the
        // message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
