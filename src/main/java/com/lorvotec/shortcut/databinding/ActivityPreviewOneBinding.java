/*
 * Binds the views of the activity_preview_one layout to typed final fields, including the adBg,
 * adLayout and tvGetTheme views alongside the designer, guide and pager views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up seventeen child ids in a
 * fixed order and constructs the binding only if none is missing. The first id not found ends the
 * lookups and is reported by name in a NullPointerException. The root is cast to ConstraintLayout,
 * which is also the type getRoot returns.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.AdViewLayout;
import com.lorvotec.shortcut.common.widget.RatioFrameLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field is
 * assigned once and never null afterwards.
 */
public final class ActivityPreviewOneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioFrameLayout adBg;

  @NonNull
  public final AdViewLayout adContainer;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final ImageView designerEntry;

  @NonNull
  public final FrameLayout flDesigner;

  @NonNull
  public final FrameLayout flShowGuide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LinearLayout llDesigner;

  @NonNull
  public final ViewPager2 themeViewPager;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDesignerDownload;

  @NonNull
  public final TextView tvDesignerLicense;

  @NonNull
  public final TextView tvDesignerName;

  @NonNull
  public final TextView tvGetTheme;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvReport;

  /**
   * Arguments arrive in the same order bind looks the views up. Nothing is validated here, so
   * non-null values depend on bind.
   */
  private ActivityPreviewOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioFrameLayout adBg, @NonNull AdViewLayout adContainer, @NonNull CardView adLayout,
      @NonNull ImageView designerEntry, @NonNull FrameLayout flDesigner,
      @NonNull FrameLayout flShowGuide, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavGuide, @NonNull LinearLayout llDesigner,
      @NonNull ViewPager2 themeViewPager, @NonNull TextView tvBlock,
      @NonNull TextView tvDesignerDownload, @NonNull TextView tvDesignerLicense,
      @NonNull TextView tvDesignerName, @NonNull TextView tvGetTheme, @NonNull TextView tvGuide,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.designerEntry = designerEntry;
    this.flDesigner = flDesigner;
    this.flShowGuide = flShowGuide;
    this.ivClose = ivClose;
    this.lavGuide = lavGuide;
    this.llDesigner = llDesigner;
    this.themeViewPager = themeViewPager;
    this.tvBlock = tvBlock;
    this.tvDesignerDownload = tvDesignerDownload;
    this.tvDesignerLicense = tvDesignerLicense;
    this.tvDesignerName = tvDesignerName;
    this.tvGetTheme = tvGetTheme;
    this.tvGuide = tvGuide;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create suitable layout params, while attaching stays
    // manual. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw after this labeled block. Reaching the
    // return means all seventeen views exist.
    missingId: {
      // adBg is checked first. When several views are missing, the message names the earliest one
      // in this order.
      id = R.id.adBg;
      RatioFrameLayout adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.adContainer;
      AdViewLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.designerEntry;
      ImageView designerEntry = ViewBindings.findChildViewById(rootView, id);
      if (designerEntry == null) {
        break missingId;
      }

      id = R.id.flDesigner;
      FrameLayout flDesigner = ViewBindings.findChildViewById(rootView, id);
      if (flDesigner == null) {
        break missingId;
      }

      id = R.id.flShowGuide;
      FrameLayout flShowGuide = ViewBindings.findChildViewById(rootView, id);
      if (flShowGuide == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lavGuide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.llDesigner;
      LinearLayout llDesigner = ViewBindings.findChildViewById(rootView, id);
      if (llDesigner == null) {
        break missingId;
      }

      // The id theme_viewPager is stored in the camelCase field themeViewPager, and tv_guide below
      // is stored in tvGuide.
      id = R.id.theme_viewPager;
      ViewPager2 themeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (themeViewPager == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvDesignerDownload;
      TextView tvDesignerDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerDownload == null) {
        break missingId;
      }

      id = R.id.tvDesignerLicense;
      TextView tvDesignerLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerLicense == null) {
        break missingId;
      }

      id = R.id.tvDesignerName;
      TextView tvDesignerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerName == null) {
        break missingId;
      }

      id = R.id.tvGetTheme;
      TextView tvGetTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTheme == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Only reached with every view non-null. A root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ActivityPreviewOneBinding((ConstraintLayout) rootView, adBg, adContainer, adLayout,
          designerEntry, flDesigner, flShowGuide, ivClose, lavGuide, llDesigner, themeViewPager,
          tvBlock, tvDesignerDownload, tvDesignerLicense, tvDesignerName, tvGetTheme, tvGuide,
          tvReport);
    }
    // id is left at the failing lookup. For example, a layout lacking only tvGetTheme yields a
    // message ending in the resource name of the form package:id/tvGetTheme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
