/*
 * Wraps the battery_s_4 layout, a RelativeLayout root with two FrameLayouts and five ImageViews,
 * in typed final fields. Both inflate overloads pass through bind, which resolves seven children
 * under the root before building the holder. An instance therefore exists only when every one of
 * them was found.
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

public final class BatteryS4Binding implements ViewBinding {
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

  /**
   * Refers to the root view itself; bind casts rootView for both this field and the private root.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private BatteryS4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBattery,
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
  public static BatteryS4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes have no container to build
    // layout params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryS4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens in the next step
    // through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.battery_s_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryS4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Lookups go flBattery, flProgress, ivBg, then ivBg1 to ivBg4, and the first null stops the
    // block. For example, a missing ivBg2 leaves id at R.id.ivBg2 and leaves ivBg3 and ivBg4
    // unchecked.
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

      // There is no lookup here: the root is the container, cast to RelativeLayout, which fails
      // with ClassCastException for any other root type.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryS4Binding((RelativeLayout) rootView, flBattery, flProgress, ivBg, ivBg1,
          ivBg2, ivBg3, ivBg4, widgetContainer);
    }
    // This line is only reached through a break, so id holds the first missing child's ID.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
