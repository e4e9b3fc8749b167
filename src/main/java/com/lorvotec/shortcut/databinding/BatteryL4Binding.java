/*
 * Binds the battery_l_4 layout, a RelativeLayout root holding two FrameLayouts and five
 * ImageViews, to final fields so callers reach them without repeated lookups. inflate always
 * inflates detached, then optionally adds the root to the parent itself, and hands the root to
 * bind. bind checks the seven children in declaration order and stops at the first one absent,
 * naming it in a NullPointerException; widgetContainer is just the root cast again.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class BatteryL4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBattery;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivBg4;

  @NonNull
  public final RelativeLayout widgetContainer;

  private BatteryL4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBattery,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivBg, @NonNull ImageView ivBg1,
      @NonNull ImageView ivBg2, @NonNull ImageView ivBg3, @NonNull ImageView ivBg4,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.flBattery = flBattery;
    this.flProgress = flProgress;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivBg4 = ivBg4;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryL4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryL4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent, when non-null, still
    // provides layout params for it; the manual addView keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.battery_l_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryL4Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed check breaks out to the error path below, while success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.flBattery;
      FrameLayout flBattery = ViewBindings.findChildViewById(rootView, id);
      if (flBattery == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivBg3;
      ImageView ivBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.ivBg4;
      ImageView ivBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg4 == null) {
        break missingId;
      }

      // The root is reused as widgetContainer without a lookup; the cast assumes the layout root
      // is a RelativeLayout and throws ClassCastException otherwise, before the constructor is
      // reached.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryL4Binding((RelativeLayout) rootView, flBattery, flProgress, ivBg, ivBg1,
          ivBg2, ivBg3, ivBg4, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
