/*
 * Links the inflated activity_add_success layout to typed fields. inflate creates the view tree
 * and hands it to bind, which looks up each required child by id and passes them all to the
 * private constructor. The instance then exposes the children as final fields and the root through
 * getRoot. A missing child stops binding with an exception naming that id, so no partly filled
 * instance is ever returned.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityAddSuccessBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RatioCardView cvIcon;

    @NonNull
    public final RatioCardView cvWallpaper;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivWallpaper;

    @NonNull
    public final LottieAnimationView lottieSuccess;

    /**
     * Private, and reached only through getRoot, which the ViewBinding interface requires; its
     * type fixes what root this layout must have.
     */
    @NonNull
    private final FixFocusErrorNestedScrollView rootView;

    @NonNull
    public final RecyclerView rvWidget;

    @NonNull
    public final TextView tvSuccess;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private ActivityAddSuccessBinding(@NonNull FixFocusErrorNestedScrollView rootView, @NonNull FrameLayout adContainer, @NonNull RatioCardView cvIcon, @NonNull RatioCardView cvWallpaper, @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivWallpaper, @NonNull LottieAnimationView lottieSuccess, @NonNull RecyclerView rvWidget, @NonNull TextView tvSuccess, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.cvIcon = cvIcon;
        this.cvWallpaper = cvWallpaper;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.ivWallpaper = ivWallpaper;
        this.lottieSuccess = lottieSuccess;
        this.rvWidget = rvWidget;
        this.tvSuccess = tvSuccess;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityAddSuccessBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup returns null the nested ifs
        // fall through to the throw with that id still set.
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.cvIcon;
            RatioCardView cvIcon = (RatioCardView) ViewBindings.findChildViewById(rootView, R.id.cvIcon);
            if (cvIcon != null) {
                id = R.id.cvWallpaper;
                RatioCardView cvWallpaper = (RatioCardView) ViewBindings.findChildViewById(rootView, R.id.cvWallpaper);
                if (cvWallpaper != null) {
                    id = R.id.ivBack;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBack);
                    if (ivBack != null) {
                        id = R.id.ivIcon;
                        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
                        if (ivIcon != null) {
                            id = R.id.ivWallpaper;
                            ImageView ivWallpaper = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivWallpaper);
                            if (ivWallpaper != null) {
                                id = R.id.lottieSuccess;
                                LottieAnimationView lottieSuccess = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieSuccess);
                                if (lottieSuccess != null) {
                                    id = R.id.rvWidget;
                                    RecyclerView rvWidget = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvWidget);
                                    if (rvWidget != null) {
                                        id = R.id.tvSuccess;
                                        TextView tvSuccess = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSuccess);
                                        if (tvSuccess != null) {
                                            id = R.id.tvTips;
                                            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTips);
                                            if (tvTips != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // cast requires the bound root itself to be a
                                                // FixFocusErrorNestedScrollView; any other root type
                                                // throws ClassCastException here.
                                                return new ActivityAddSuccessBinding((FixFocusErrorNestedScrollView) rootView, adContainer, cvIcon, cvWallpaper, ivBack, ivIcon, ivWallpaper, lottieSuccess, rvWidget, tvSuccess, tvTips);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if adContainer and cvIcon are found but cvWallpaper is not, id is
        // R.id.cvWallpaper and the message ends with that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FixFocusErrorNestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params are built for that container, but always with
        // attach false; attaching is done by hand below, so bind gets the layout's own root rather
        // than the parent.
        View rootView = inflater.inflate(R.layout.activity_add_success, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
