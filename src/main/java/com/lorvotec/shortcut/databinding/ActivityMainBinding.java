/*
 * Gives typed access to the views of the activity_main layout: twenty-three views held directly,
 * plus one nested binding built over the view under includeGemsEntry. Callers use either inflate
 * method, which inflates the layout and hands the root to bind, or call bind on a root they
 * already have. bind resolves each id in a fixed order, builds the nested binding as soon as its
 * view is found, and throws on the first id it cannot find. The constructor is private, so bind is
 * the only way to get an instance and every field is set exactly once.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.AdViewLayout;
import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * AdViewLayout comes from this codebase; bind only checks that a view under this id exists and
     * can be cast to it.
     */
    @NonNull
    public final AdViewLayout adContainer;

    /**
     * Typed as plain View, so bind does no cast and any view class under this id is accepted; the
     * same holds for bottomGradient and navigationBg.
     */
    @NonNull
    public final View bottomBg;

    @NonNull
    public final View bottomGradient;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Holds a binding rather than a view: bind finds the view under includeGemsEntry and wraps it
     * with IncludeGemsEntryBinding.bind, so children of that included layout are reached through
     * this field.
     */
    @NonNull
    public final IncludeGemsEntryBinding includeGemsEntry;

    @NonNull
    public final ImageView ivArrows;

    @NonNull
    public final ImageView ivArrows1;

    @NonNull
    public final ImageView ivCustom;

    @NonNull
    public final ImageView ivLimitedOffer;

    @NonNull
    public final ImageView ivMyWidget;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView ivVipBannerIcon;

    /**
     * LottieAnimationView is from the Lottie library; the layout must declare this class or a
     * subclass under lavLimitedOffer, or the cast in bind fails.
     */
    @NonNull
    public final LottieAnimationView lavLimitedOffer;

    @NonNull
    public final RelativeLayout llTitle;

    /**
     * Typed as CardView, so bind requires a CardView or a subclass under this id.
     */
    @NonNull
    public final CardView navigation;

    @NonNull
    public final View navigationBg;

    @NonNull
    public final LinearLayout navigationSetting;

    @NonNull
    public final LinearLayout navigationThemes;

    @NonNull
    public final LinearLayout navigationWidgets;

    @NonNull
    public final RelativeLayout rlVipBanner;

    /**
     * Private; exposed only through getRoot, which returns the same ConstraintLayout that bind
     * received and cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as FrameLayout; bind casts the view found under this id to FrameLayout, so the layout
     * must use that class or a subclass here, and text methods are not available on this field.
     */
    @NonNull
    public final FrameLayout tvGemsGuide;

    @NonNull
    public final TextView tvLimitedOffer;

    /**
     * GradientTextView comes from this codebase; the cast in bind requires exactly that class or a
     * subclass under tvTitle.
     */
    @NonNull
    public final GradientTextView tvTitle;

    /**
     * Holds the ViewStub itself. Under the standard ViewStub behaviour, inflating it replaces the
     * stub in the hierarchy, so this field keeps pointing at the stub rather than the inflated
     * content.
     */
    @NonNull
    public final ViewStub viewSign;

    /**
     * Private, so bind is its only caller and every argument is a view or binding that bind has
     * already checked for null; each field is final and assigned once.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdViewLayout adContainer, @NonNull View bottomBg, @NonNull View bottomGradient, @NonNull FrameLayout fragmentContainer, @NonNull IncludeGemsEntryBinding includeGemsEntry, @NonNull ImageView ivArrows, @NonNull ImageView ivArrows1, @NonNull ImageView ivCustom, @NonNull ImageView ivLimitedOffer, @NonNull ImageView ivMyWidget, @NonNull ImageView ivVip, @NonNull ImageView ivVipBannerIcon, @NonNull LottieAnimationView lavLimitedOffer, @NonNull RelativeLayout llTitle, @NonNull CardView navigation, @NonNull View navigationBg, @NonNull LinearLayout navigationSetting, @NonNull LinearLayout navigationThemes, @NonNull LinearLayout navigationWidgets, @NonNull RelativeLayout rlVipBanner, @NonNull FrameLayout tvGemsGuide, @NonNull TextView tvLimitedOffer, @NonNull GradientTextView tvTitle, @NonNull ViewStub viewSign) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomBg = bottomBg;
        this.bottomGradient = bottomGradient;
        this.fragmentContainer = fragmentContainer;
        this.includeGemsEntry = includeGemsEntry;
        this.ivArrows = ivArrows;
        this.ivArrows1 = ivArrows1;
        this.ivCustom = ivCustom;
        this.ivLimitedOffer = ivLimitedOffer;
        this.ivMyWidget = ivMyWidget;
        this.ivVip = ivVip;
        this.ivVipBannerIcon = ivVipBannerIcon;
        this.lavLimitedOffer = lavLimitedOffer;
        this.llTitle = llTitle;
        this.navigation = navigation;
        this.navigationBg = navigationBg;
        this.navigationSetting = navigationSetting;
        this.navigationThemes = navigationThemes;
        this.navigationWidgets = navigationWidgets;
        this.rlVipBanner = rlVipBanner;
        this.tvGemsGuide = tvGemsGuide;
        this.tvLimitedOffer = tvLimitedOffer;
        this.tvTitle = tvTitle;
        this.viewSign = viewSign;
    }

    /**
     * Looks up twenty-four ids under view with ViewBindings.findChildViewById, which returns null
     * when an id is not found, and nests a null check for each. The first null ends the chain and
     * reaches the throw below; only when all twenty-four are found does control reach the
     * constructor. The order of lookups decides which missing id is reported when several are
     * absent.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so if a lookup fails the throw still knows which
        // one. Example: if adContainer through ivCustom are all found but ivLimitedOffer is not, i
        // is R.id.ivLimitedOffer at the throw.
        int i = R.id.adContainer;
        // Each typed lookup casts the result, so a view of the wrong class under an id throws
        // ClassCastException instead of reaching the missing-view throw.
        AdViewLayout adContainer = (AdViewLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.bottomBg;
            // No cast here, so any view class under bottomBg passes, as with bottomGradient and
            // navigationBg below.
            View bottomBg = ViewBindings.findChildViewById(view, R.id.bottomBg);
            if (bottomBg != null) {
                i = R.id.bottomGradient;
                View bottomGradient = ViewBindings.findChildViewById(view, R.id.bottomGradient);
                if (bottomGradient != null) {
                    i = R.id.fragmentContainer;
                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
                    if (fragmentContainer != null) {
                        i = R.id.includeGemsEntry;
                        // Found as a plain View first, so a missing include is reported by the
                        // throw below with R.id.includeGemsEntry in i.
                        View includeGemsEntryView = ViewBindings.findChildViewById(view, R.id.includeGemsEntry);
                        if (includeGemsEntryView != null) {
                            // Runs before any later lookup, so the nested binding is created even
                            // if a later id turns out to be missing and this method then throws.
                            IncludeGemsEntryBinding includeGemsEntry = IncludeGemsEntryBinding.bind(includeGemsEntryView);
                            i = R.id.ivArrows;
                            ImageView ivArrows = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrows);
                            if (ivArrows != null) {
                                i = R.id.ivArrows1;
                                ImageView ivArrows1 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrows1);
                                if (ivArrows1 != null) {
                                    i = R.id.ivCustom;
                                    ImageView ivCustom = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCustom);
                                    if (ivCustom != null) {
                                        i = R.id.ivLimitedOffer;
                                        ImageView ivLimitedOffer = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLimitedOffer);
                                        if (ivLimitedOffer != null) {
                                            i = R.id.ivMyWidget;
                                            ImageView ivMyWidget = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMyWidget);
                                            if (ivMyWidget != null) {
                                                i = R.id.ivVip;
                                                ImageView ivVip = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVip);
                                                if (ivVip != null) {
                                                    i = R.id.ivVipBannerIcon;
                                                    ImageView ivVipBannerIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVipBannerIcon);
                                                    if (ivVipBannerIcon != null) {
                                                        i = R.id.lavLimitedOffer;
                                                        LottieAnimationView lavLimitedOffer = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lavLimitedOffer);
                                                        if (lavLimitedOffer != null) {
                                                            i = R.id.llTitle;
                                                            RelativeLayout llTitle = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.llTitle);
                                                            if (llTitle != null) {
                                                                i = R.id.navigation;
                                                                CardView navigation = (CardView) ViewBindings.findChildViewById(view, R.id.navigation);
                                                                if (navigation != null) {
                                                                    i = R.id.navigationBg;
                                                                    View navigationBg = ViewBindings.findChildViewById(view, R.id.navigationBg);
                                                                    if (navigationBg != null) {
                                                                        i = R.id.navigationSetting;
                                                                        LinearLayout navigationSetting = (LinearLayout) ViewBindings.findChildViewById(view, R.id.navigationSetting);
                                                                        if (navigationSetting != null) {
                                                                            i = R.id.navigationThemes;
                                                                            LinearLayout navigationThemes = (LinearLayout) ViewBindings.findChildViewById(view, R.id.navigationThemes);
                                                                            if (navigationThemes != null) {
                                                                                i = R.id.navigationWidgets;
                                                                                LinearLayout navigationWidgets = (LinearLayout) ViewBindings.findChildViewById(view, R.id.navigationWidgets);
                                                                                if (navigationWidgets != null) {
                                                                                    i = R.id.rlVipBanner;
                                                                                    RelativeLayout rlVipBanner = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlVipBanner);
                                                                                    if (rlVipBanner != null) {
                                                                                        i = R.id.tvGemsGuide;
                                                                                        FrameLayout tvGemsGuide = (FrameLayout) ViewBindings.findChildViewById(view, R.id.tvGemsGuide);
                                                                                        if (tvGemsGuide != null) {
                                                                                            i = R.id.tvLimitedOffer;
                                                                                            TextView tvLimitedOffer = (TextView) ViewBindings.findChildViewById(view, R.id.tvLimitedOffer);
                                                                                            if (tvLimitedOffer != null) {
                                                                                                i = R.id.tvTitle;
                                                                                                GradientTextView tvTitle = (GradientTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                                                                if (tvTitle != null) {
                                                                                                    i = R.id.viewSign;
                                                                                                    // The last check; reaching the constructor below
                                                                                                    // means all twenty-four lookups succeeded.
                                                                                                    ViewStub viewSign = (ViewStub) ViewBindings.findChildViewById(view, R.id.viewSign);
                                                                                                    if (viewSign != null) {
                                                                                                        // view is cast to ConstraintLayout, so bind fails
                                                                                                        // with ClassCastException if given a root of another
                                                                                                        // type, even after all children were found.
                                                                                                        return new ActivityMainBinding((ConstraintLayout) view, adContainer, bottomBg, bottomGradient, fragmentContainer, includeGemsEntry, ivArrows, ivArrows1, ivCustom, ivLimitedOffer, ivMyWidget, ivVip, ivVipBannerIcon, lavLimitedOffer, llTitle, navigation, navigationBg, navigationSetting, navigationThemes, navigationWidgets, rlVipBanner, tvGemsGuide, tvLimitedOffer, tvTitle, viewSign);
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
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the id in i into a readable name
        // of the form package:id/viewSign, so the message names the missing view instead of a raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shortcut with no parent and no attachment, so the root's layout params from the XML are not
     * resolved against a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the layout root instead of
        // the parent; the manual addView below then keeps the value passed to bind the same in
        // both cases.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws NullPointerException at this
            // call.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout that bind received, which is what the inflate methods produced
     * or a caller passed in.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
