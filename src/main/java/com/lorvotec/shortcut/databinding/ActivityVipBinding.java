/*
 * Builds or wraps the activity_vip view tree and keeps a direct reference to each of its thirty
 * views plus the ConstraintLayout root, so callers never repeat id lookups. Both inflate overloads
 * end in bind. bind resolves every id in one fixed order and creates the object only after all of
 * them are found. The first id that comes back null stops the chain and is reported in a
 * NullPointerException, so a binding instance is never partly filled. All fields are final and set
 * once in the private constructor, which ties each instance to a single view tree.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot; every public field is non-null once bind has returned.
 */
public final class ActivityVipBinding implements ViewBinding {
    public final FrameLayout bgSave;
    public final TextView btnVipMonth;
    /**
     * Typed as plain View, unlike the month and year buttons, because bind never casts the view
     * found at btn_vip_week; any view class works there, but callers only get View methods.
     */
    public final View btnVipWeek;
    public final TextView btnVipYear;
    /**
     * bind casts the view at hsv_vip to LinearLayout, so the layout element must be a LinearLayout
     * or a subclass, or binding fails with ClassCastException.
     */
    public final LinearLayout hsvVip;
    public final ImageView ivArrows;
    public final ImageView ivClose;
    /**
     * Custom widget type: the view at iv_vip must be a RatioImageView or a subclass, or the cast
     * in bind throws ClassCastException.
     */
    public final RatioImageView ivVip;
    public final ImageView ivVipMonth;
    public final ImageView ivVipWeek;
    public final ImageView ivVipYear;
    /**
     * Same cast rule as ivVip: nsView must be a FixFocusErrorNestedScrollView in the layout, or
     * bind fails.
     */
    public final FixFocusErrorNestedScrollView nsView;
    /**
     * Private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
     * the view it receives to that class.
     */
    private final ConstraintLayout rootView;
    public final TextView tvPolicy;
    public final TextView tvSave;
    public final TextView tvSub;
    public final TextView tvTermsOfUse;
    public final TextView tvTitle;
    public final TextView tvVip1;
    public final TextView tvVip2;
    public final TextView tvVip3;
    public final TextView tvVip4;
    public final TextView tvVip5;
    public final TextView tvVipAds;
    /**
     * Despite its prefix this field is a RelativeLayout, matching the cast in bind; code that
     * expects a TextView here will not compile.
     */
    public final RelativeLayout tvVipContinue;
    public final TextView tvVipMonth;
    public final TextView tvVipMonthPerWeek;
    public final TextView tvVipTips;
    public final TextView tvVipWeek;
    public final TextView tvVipYear;
    public final TextView tvVipYearPerWeek;

    /**
     * Private, so the only way to get an instance is bind (directly or through inflate), which
     * passes in only views it has checked for null.
     */
    private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bgSave, @NonNull TextView btnVipMonth, @NonNull View btnVipWeek, @NonNull TextView btnVipYear, @NonNull LinearLayout hsvVip, @NonNull ImageView ivArrows, @NonNull ImageView ivClose, @NonNull RatioImageView ivVip, @NonNull ImageView ivVipMonth, @NonNull ImageView ivVipWeek, @NonNull ImageView ivVipYear, @NonNull FixFocusErrorNestedScrollView nsView, @NonNull TextView tvPolicy, @NonNull TextView tvSave, @NonNull TextView tvSub, @NonNull TextView tvTermsOfUse, @NonNull TextView tvTitle, @NonNull TextView tvVip1, @NonNull TextView tvVip2, @NonNull TextView tvVip3, @NonNull TextView tvVip4, @NonNull TextView tvVip5, @NonNull TextView tvVipAds, @NonNull RelativeLayout tvVipContinue, @NonNull TextView tvVipMonth, @NonNull TextView tvVipMonthPerWeek, @NonNull TextView tvVipTips, @NonNull TextView tvVipWeek, @NonNull TextView tvVipYear, @NonNull TextView tvVipYearPerWeek) {
        this.rootView = rootView;
        this.bgSave = bgSave;
        this.btnVipMonth = btnVipMonth;
        this.btnVipWeek = btnVipWeek;
        this.btnVipYear = btnVipYear;
        this.hsvVip = hsvVip;
        this.ivArrows = ivArrows;
        this.ivClose = ivClose;
        this.ivVip = ivVip;
        this.ivVipMonth = ivVipMonth;
        this.ivVipWeek = ivVipWeek;
        this.ivVipYear = ivVipYear;
        this.nsView = nsView;
        this.tvPolicy = tvPolicy;
        this.tvSave = tvSave;
        this.tvSub = tvSub;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTitle = tvTitle;
        this.tvVip1 = tvVip1;
        this.tvVip2 = tvVip2;
        this.tvVip3 = tvVip3;
        this.tvVip4 = tvVip4;
        this.tvVip5 = tvVip5;
        this.tvVipAds = tvVipAds;
        this.tvVipContinue = tvVipContinue;
        this.tvVipMonth = tvVipMonth;
        this.tvVipMonthPerWeek = tvVipMonthPerWeek;
        this.tvVipTips = tvVipTips;
        this.tvVipWeek = tvVipWeek;
        this.tvVipYear = tvVipYear;
        this.tvVipYearPerWeek = tvVipYearPerWeek;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view handed to bind; on the inflate path that is the top-level view of
        // activity_vip, not the parent.
        return this.rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached; the caller must place getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. Called with
        // true, LayoutInflater would return the parent instead of the layout root, and bind would
        // then search the parent and cast it. The parent is still passed so the root gets matching
        // layout params.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly and a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Declared up front because it is assigned inside the if condition below rather than in a
        // statement of its own.
        View btn_vip_week;
        // id is reassigned before each lookup so that, when the chain breaks, it holds the id that
        // failed; the error path at the end of bind reads this variable.
        int id = R.id.bgSave;
        // A null result from findChildViewById skips every nested block and drops straight to the
        // error path after the ifs.
        FrameLayout bgSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (bgSave != null) {
            id = R.id.btn_vip_month;
            TextView btnVipMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            // && short-circuits. If btn_vip_month is missing, the btn_vip_week lookup and its id
            // assignment never run, so id still holds btn_vip_month and the message names the
            // right view. If month is found but week is not, id has already become btn_vip_week.
            if (btnVipMonth != null && (btn_vip_week = ViewBindings.findChildViewById(rootView, (id = R.id.btn_vip_week))) != null) {
                id = R.id.btn_vip_year;
                TextView btnVipYear = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnVipYear != null) {
                    id = R.id.hsv_vip;
                    // Each later step follows the same pattern: set id, look up, cast, and go
                    // deeper only on non-null, so the nesting depth mirrors the lookup order.
                    LinearLayout hsvVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (hsvVip != null) {
                        id = R.id.ivArrows;
                        ImageView ivArrows = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivArrows != null) {
                            id = R.id.iv_close;
                            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivClose != null) {
                                id = R.id.iv_vip;
                                RatioImageView ivVip = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivVip != null) {
                                    id = R.id.iv_vip_month;
                                    ImageView ivVipMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivVipMonth != null) {
                                        id = R.id.iv_vip_week;
                                        ImageView ivVipWeek = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivVipWeek != null) {
                                            id = R.id.iv_vip_year;
                                            ImageView ivVipYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivVipYear != null) {
                                                id = R.id.nsView;
                                                // The cast here requires the custom scroll view
                                                // class at nsView; a plain scroll view at that id
                                                // throws ClassCastException instead of the
                                                // missing-view exception.
                                                FixFocusErrorNestedScrollView nsView = (FixFocusErrorNestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                if (nsView != null) {
                                                    id = R.id.tvPolicy;
                                                    TextView tvPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPolicy != null) {
                                                        id = R.id.tvSave;
                                                        TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvSave != null) {
                                                            id = R.id.tvSub;
                                                            TextView tvSub = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSub != null) {
                                                                id = R.id.tvTermsOfUse;
                                                                TextView tvTermsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTermsOfUse != null) {
                                                                    id = R.id.tvTitle;
                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitle != null) {
                                                                        id = R.id.tv_vip1;
                                                                        // tv_vip1 through tv_vip5 are checked in numeric
                                                                        // order, so if tv_vip2 and tv_vip4 are both absent,
                                                                        // only tv_vip2 appears in the error.
                                                                        TextView tvVip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvVip1 != null) {
                                                                            id = R.id.tv_vip2;
                                                                            TextView tvVip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvVip2 != null) {
                                                                                id = R.id.tv_vip3;
                                                                                TextView tvVip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvVip3 != null) {
                                                                                    id = R.id.tv_vip4;
                                                                                    TextView tvVip4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvVip4 != null) {
                                                                                        id = R.id.tv_vip5;
                                                                                        TextView tvVip5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvVip5 != null) {
                                                                                            id = R.id.tv_vip_ads;
                                                                                            TextView tvVipAds = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvVipAds != null) {
                                                                                                id = R.id.tv_vip_continue;
                                                                                                // Cast to RelativeLayout even though the id reads
                                                                                                // like a text view; the layout element at
                                                                                                // tv_vip_continue must be a RelativeLayout.
                                                                                                RelativeLayout tvVipContinue = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvVipContinue != null) {
                                                                                                    id = R.id.tv_vip_month;
                                                                                                    TextView tvVipMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvVipMonth != null) {
                                                                                                        id = R.id.tv_vip_month_per_week;
                                                                                                        TextView tvVipMonthPerWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvVipMonthPerWeek != null) {
                                                                                                            id = R.id.tv_vip_tips;
                                                                                                            TextView tvVipTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvVipTips != null) {
                                                                                                                id = R.id.tv_vip_week;
                                                                                                                TextView tvVipWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvVipWeek != null) {
                                                                                                                    id = R.id.tv_vip_year;
                                                                                                                    TextView tvVipYear = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvVipYear != null) {
                                                                                                                        id = R.id.tv_vip_year_per_week;
                                                                                                                        // This is the last lookup; only when it succeeds
                                                                                                                        // have all thirty ids been resolved.
                                                                                                                        TextView tvVipYearPerWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvVipYearPerWeek != null) {
                                                                                                                            // The root is cast to ConstraintLayout only at this
                                                                                                                            // point, so a root of another class fails with
                                                                                                                            // ClassCastException after every child lookup has
                                                                                                                            // passed. The argument order must match the
                                                                                                                            // constructor's parameter order exactly, because
                                                                                                                            // several neighbouring parameters share the type
                                                                                                                            // TextView and a swap would still compile.
                                                                                                                            return new ActivityVipBinding((ConstraintLayout) rootView, bgSave, btnVipMonth, btn_vip_week, btnVipYear, hsvVip, ivArrows, ivClose, ivVip, ivVipMonth, ivVipWeek, ivVipYear, nsView, tvPolicy, tvSave, tvSub, tvTermsOfUse, tvTitle, tvVip1, tvVip2, tvVip3, tvVip4, tvVip5, tvVipAds, tvVipContinue, tvVipMonth, tvVipMonthPerWeek, tvVipTips, tvVipWeek, tvVipYear, tvVipYearPerWeek);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into the
        // package:type/entry form. For example, if tv_vip4 is absent, every lookup from bgSave
        // through tv_vip3 succeeded, id equals R.id.tv_vip4, and the message ends with id/tv_vip4.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partial binding; only
        // the first missing id is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
