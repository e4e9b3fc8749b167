/*
 * Gives typed access to the views of the activity_music layout: five views held directly and three
 * nested bindings for the views under emptyLayout, includeTitle and loadingLayout. Either inflate
 * method inflates the layout and passes its root to bind, or a caller passes an existing root to
 * bind directly. bind looks up eight ids in a fixed order, builds each nested binding as soon as
 * its view is found, and throws on the first id that is absent. The root is private and returned
 * by getRoot.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityMusicBinding implements ViewBinding {

    @NonNull
    public final AdViewLayout adContainer;

    /**
     * Plain View, so bind does no cast and any view class under bottomBg is accepted.
     */
    @NonNull
    public final View bottomBg;

    /**
     * A nested binding rather than a view; bind finds the view under emptyLayout and wraps it with
     * EmptyHintBinding.bind, as it does for includeTitle and loadingLayout.
     */
    @NonNull
    public final EmptyHintBinding emptyLayout;

    @NonNull
    public final LayoutCommonTitleBinding includeTitle;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final RecyclerView rvWidgetsList;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srLayout;

    @NonNull
    public final TextView tvAdLoading;

    /**
     * Private, so only bind constructs it, and only after all eight lookups returned non-null
     * values.
     */
    private ActivityMusicBinding(@NonNull RelativeLayout rootView, @NonNull AdViewLayout adContainer, @NonNull View bottomBg, @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutCommonTitleBinding includeTitle, @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvWidgetsList, @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvAdLoading) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomBg = bottomBg;
        this.emptyLayout = emptyLayout;
        this.includeTitle = includeTitle;
        this.loadingLayout = loadingLayout;
        this.rvWidgetsList = rvWidgetsList;
        this.srLayout = srLayout;
        this.tvAdLoading = tvAdLoading;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which yields null when the id is not found,
     * and a null ends the nested checks at the throw below. Typed lookups also cast, so a wrong
     * view class under an id fails with ClassCastException.
     */
    @NonNull
    public static ActivityMusicBinding bind(@NonNull View view) {
        // i trails the lookups: if adContainer and bottomBg are found but emptyLayout is not, i is
        // R.id.emptyLayout when the throw runs.
        int i = R.id.adContainer;
        AdViewLayout adContainer = (AdViewLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.bottomBg;
            View bottomBg = ViewBindings.findChildViewById(view, R.id.bottomBg);
            if (bottomBg != null) {
                i = R.id.emptyLayout;
                View emptyLayoutView = ViewBindings.findChildViewById(view, R.id.emptyLayout);
                if (emptyLayoutView != null) {
                    // Nested bindings are built as their views are found, so they may already
                    // exist when a later lookup fails and the method throws.
                    EmptyHintBinding emptyLayout = EmptyHintBinding.bind(emptyLayoutView);
                    i = R.id.includeTitle;
                    View includeTitleView = ViewBindings.findChildViewById(view, R.id.includeTitle);
                    if (includeTitleView != null) {
                        LayoutCommonTitleBinding includeTitle = LayoutCommonTitleBinding.bind(includeTitleView);
                        i = R.id.loadingLayout;
                        View loadingLayoutView = ViewBindings.findChildViewById(view, R.id.loadingLayout);
                        if (loadingLayoutView != null) {
                            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
                            i = R.id.rvWidgetsList;
                            RecyclerView rvWidgetsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvWidgetsList);
                            if (rvWidgetsList != null) {
                                i = R.id.srLayout;
                                SwipeRefreshLayout srLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.srLayout);
                                if (srLayout != null) {
                                    i = R.id.tvAdLoading;
                                    TextView tvAdLoading = (TextView) ViewBindings.findChildViewById(view, R.id.tvAdLoading);
                                    if (tvAdLoading != null) {
                                        // Casts view to RelativeLayout, so a root of another type
                                        // fails with ClassCastException even after all eight
                                        // lookups succeeded.
                                        return new ActivityMusicBinding((RelativeLayout) view, adContainer, bottomBg, emptyLayout, includeTitle, loadingLayout, rvWidgetsList, srLayout, tvAdLoading);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives a readable name of the form
        // package:id/emptyLayout for the id still held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is always false here so the layout root, not the parent, comes back; the
        // manual addView below keeps that value for bind.
        View root = layoutInflater.inflate(R.layout.activity_music, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and viewGroup is null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
