/*
 * Links the inflated activity_edit_shortcut_widget layout to typed fields. inflate creates the
 * tree and calls bind, which finds seventeen required children under the root in a fixed order,
 * wraps the two includes in their own bindings, and passes everything to the private constructor.
 * getRoot returns the ConstraintLayout root. If any child is missing, bind throws instead of
 * returning a partial binding.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lorvotec.shortcut.common.widget.IndicatorView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityEditShortcutWidgetBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View bottom;

    /**
     * Binding of the included title layout, built in bind from the view found under
     * R.id.includeTitle.
     */
    @NonNull
    public final LayoutGemsCommonTitleBinding includeTitle;

    @NonNull
    public final IndicatorView indicator;

    /**
     * Binding of the included layout found under R.id.layoutUnlock; like includeTitle it is a
     * binding object, not a View.
     */
    @NonNull
    public final LayoutGemsUnlockBottomAdBinding layoutUnlock;

    @NonNull
    public final LinearLayout llCurrentApp;

    @NonNull
    public final LinearLayout llGallery;

    /**
     * Private; reached through getRoot, whose return type is this ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvBackground;

    @NonNull
    public final RecyclerView rvTextColor;

    @NonNull
    public final RecyclerView rvWidget;

    @NonNull
    public final FixFocusErrorNestedScrollView scrollView;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvGalleryMore;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTextColor;

    @NonNull
    public final TextView tvTips;

    /**
     * Arguments are positional and many share a type (three RecyclerViews, six TextViews), so
     * reordering them at the call in bind still compiles but puts views in the wrong fields.
     */
    private ActivityEditShortcutWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull View bottom, @NonNull LayoutGemsCommonTitleBinding includeTitle, @NonNull IndicatorView indicator, @NonNull LayoutGemsUnlockBottomAdBinding layoutUnlock, @NonNull LinearLayout llCurrentApp, @NonNull LinearLayout llGallery, @NonNull RecyclerView rvBackground, @NonNull RecyclerView rvTextColor, @NonNull RecyclerView rvWidget, @NonNull FixFocusErrorNestedScrollView scrollView, @NonNull TextView tvAppName, @NonNull TextView tvGalleryMore, @NonNull TextView tvSave, @NonNull TextView tvSize, @NonNull TextView tvTextColor, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottom = bottom;
        this.includeTitle = includeTitle;
        this.indicator = indicator;
        this.layoutUnlock = layoutUnlock;
        this.llCurrentApp = llCurrentApp;
        this.llGallery = llGallery;
        this.rvBackground = rvBackground;
        this.rvTextColor = rvTextColor;
        this.rvWidget = rvWidget;
        this.scrollView = scrollView;
        this.tvAppName = tvAppName;
        this.tvGalleryMore = tvGalleryMore;
        this.tvSave = tvSave;
        this.tvSize = tvSize;
        this.tvTextColor = tvTextColor;
        this.tvTips = tvTips;
    }

    /**
     * Takes the root of an already inflated activity_edit_shortcut_widget tree, from inflate or
     * elsewhere; that same root reference is stored in the binding.
     */
    @NonNull
    public static ActivityEditShortcutWidgetBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup and passed to it, so at any null result it names
        // exactly the view that was not found.
        int i = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.bottom;
            // bottom and the two include roots are taken as plain View with no cast.
            View bottomView = ViewBindings.findChildViewById(rootView, i);
            if (bottomView != null) {
                i = R.id.includeTitle;
                View includeTitleView = ViewBindings.findChildViewById(rootView, i);
                if (includeTitleView != null) {
                    // The title binding is created as soon as its include is found, before the
                    // indicator lookup, so LayoutGemsCommonTitleBinding.bind runs even if a later
                    // required view turns out to be missing.
                    LayoutGemsCommonTitleBinding includeTitleBinding = LayoutGemsCommonTitleBinding.bind(includeTitleView);
                    i = R.id.indicator;
                    // IndicatorView, like the other typed lookups, is cast directly; a view of
                    // another class under this id throws ClassCastException rather than producing
                    // null.
                    IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, i);
                    if (indicatorView != null) {
                        i = R.id.layoutUnlock;
                        View layoutUnlockView = ViewBindings.findChildViewById(rootView, i);
                        if (layoutUnlockView != null) {
                            // Same pattern for the unlock include, bound through
                            // LayoutGemsUnlockBottomAdBinding before llCurrentApp is looked up.
                            LayoutGemsUnlockBottomAdBinding layoutUnlockBinding = LayoutGemsUnlockBottomAdBinding.bind(layoutUnlockView);
                            i = R.id.llCurrentApp;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout != null) {
                                i = R.id.llGallery;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout2 != null) {
                                    i = R.id.rvBackground;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (recyclerView != null) {
                                        i = R.id.rvTextColor;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                        if (recyclerView2 != null) {
                                            i = R.id.rvWidget;
                                            RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                            if (recyclerView3 != null) {
                                                i = R.id.scrollView;
                                                // scrollView is a child found by id, separate from
                                                // the root; only the root is returned by getRoot.
                                                FixFocusErrorNestedScrollView fixFocusErrorNestedScrollView = (FixFocusErrorNestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                if (fixFocusErrorNestedScrollView != null) {
                                                    i = R.id.tvAppName;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView != null) {
                                                        i = R.id.tvGalleryMore;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView2 != null) {
                                                            i = R.id.tvSave;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView3 != null) {
                                                                i = R.id.tvSize;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView4 != null) {
                                                                    i = R.id.tvTextColor;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView5 != null) {
                                                                        i = R.id.tvTips;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView6 != null) {
                                                                            // Runs only after all seventeen lookups succeed; the
                                                                            // cast demands that the bound root be a
                                                                            // ConstraintLayout, and any other root type throws
                                                                            // ClassCastException.
                                                                            return new ActivityEditShortcutWidgetBinding((ConstraintLayout) rootView, frameLayout, bottomView, includeTitleBinding, indicatorView, layoutUnlockBinding, linearLayout, linearLayout2, recyclerView, recyclerView2, recyclerView3, fixFocusErrorNestedScrollView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Example: if every view through rvWidget is found but scrollView is not, i equals
        // R.id.scrollView and the message is the prefix followed by that id's full resource name
        // in package:id/scrollView form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityEditShortcutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEditShortcutWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent lets the inflater build layout params for it, while attach is always
        // false, so the returned view is the layout root that bind expects, not parent.
        View view = inflater.inflate(R.layout.activity_edit_shortcut_widget, parent, false);
        if (attachToRoot) {
            // Manual attach when attachToRoot is true; parent must then be non-null, or addView
            // throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
