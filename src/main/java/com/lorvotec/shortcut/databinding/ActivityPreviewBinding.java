/*
 * Binds the views of the activity_preview layout to typed final fields, so callers can use them
 * without their own findViewById calls. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up fourteen child ids in a fixed order and builds the object only when
 * every one is found. The first id that is not found stops the lookups and becomes the message of
 * a NullPointerException. The root must be a ConstraintLayout, since bind casts it and getRoot
 * returns it as that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * once and is non-null for the life of the object.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdViewLayout adContainer;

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
  public final TextView tvGuide;

  @NonNull
  public final TextView tvReport;

  /**
   * Parameters follow the same order as the lookups in bind. The constructor only stores the
   * references and checks nothing, so it relies on bind to pass non-null views.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewLayout adContainer, @NonNull ImageView designerEntry,
      @NonNull FrameLayout flDesigner, @NonNull FrameLayout flShowGuide, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavGuide, @NonNull LinearLayout llDesigner,
      @NonNull ViewPager2 themeViewPager, @NonNull TextView tvBlock,
      @NonNull TextView tvDesignerDownload, @NonNull TextView tvDesignerLicense,
      @NonNull TextView tvDesignerName, @NonNull TextView tvGuide, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.adContainer = adContainer;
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
    this.tvGuide = tvGuide;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only falling through
    // to the return means all fourteen views were found.
    missingId: {
      id = R.id.adContainer;
      AdViewLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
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

      // Ids with underscores map to camelCase fields: theme_viewPager becomes themeViewPager, and
      // tv_guide further down becomes tvGuide.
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, adContainer, designerEntry,
          flDesigner, flShowGuide, ivClose, lavGuide, llDesigner, themeViewPager, tvBlock,
          tvDesignerDownload, tvDesignerLicense, tvDesignerName, tvGuide, tvReport);
    }
    // id still holds the lookup that failed. For example, if only tvReport is absent, id is
    // R.id.tvReport, and getResourceName turns it into a full name of the form package:id/tvReport
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
