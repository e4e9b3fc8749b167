/*
 * Wraps the battery_s_1 layout, a RelativeLayout root with two ImageViews and a TextView, in typed
 * final fields. Both inflate overloads end in bind, which finds each required child under the root
 * and builds the holder. Callers then use the public fields or getRoot.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class BatteryS1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvBattery;

  /**
   * This is the same object as the root view, not a separate child; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private BatteryS1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBg, @NonNull TextView tvBattery,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.tvBattery = tvBattery;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryS1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the parent's layout params
    // without adding the view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.battery_s_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryS1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Children are checked in the order ivBattery, ivBg, tvBattery, so if ivBg and tvBattery are
    // both absent the error names ivBg.
    missingId: {
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      // The root itself is cast and reused, so a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryS1Binding((RelativeLayout) rootView, ivBattery, ivBg, tvBattery,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
