/*
 * Binds the views of the activity_preview_two layout to typed final fields, covering the adBg,
 * adLayout and tvGetTheme views as well as the designer, guide and pager views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up seventeen child ids in a
 * fixed order and builds the binding only when all are present. The first id that cannot be found
 * stops the lookups and is named in a NullPointerException. The root is cast to ConstraintLayout,
 * the type getRoot returns.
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
 * The constructor is private, so instances come only from bind, and every public field is assigned
 * once and stays non-null.
 */
public final class ActivityPreviewTwoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot to meet the ViewBinding contract.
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
   * Parameter order matches the lookup order in bind. The constructor stores the references
   * without checks, so non-null values depend on bind.
   */
  private ActivityPreviewTwoBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPreviewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can produce matching layout params, but attaching happens
    // by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing id throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw. Falling through to the
    // return means all seventeen views were found.
    missingId: {
      // adBg is looked up first. When several views are missing, only the earliest in this order
      // is reported.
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

      // The underscored ids theme_viewPager and tv_guide are stored in the camelCase fields
      // themeViewPager and tvGuide.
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

      // Runs only when every lookup succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityPreviewTwoBinding((ConstraintLayout) rootView, adBg, adContainer, adLayout,
          designerEntry, flDesigner, flShowGuide, ivClose, lavGuide, llDesigner, themeViewPager,
          tvBlock, tvDesignerDownload, tvDesignerLicense, tvDesignerName, tvGetTheme, tvGuide,
          tvReport);
    }
    // id keeps the value of the lookup that failed. For example, if adLayout alone is absent,
    // getResourceName yields a name of the form package:id/adLayout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
