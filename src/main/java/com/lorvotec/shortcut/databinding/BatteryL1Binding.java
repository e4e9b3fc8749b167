/*
 * Holds typed references to the views of the battery_l_1 layout, a RelativeLayout root with two
 * ImageViews and a TextView below it. Both inflate overloads lead into bind, which looks each
 * child up by ID in turn and builds the binding only once all three are found. The widgetContainer
 * field is not looked up; it is the root itself, so it and getRoot return the same object.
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

public final class BatteryL1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final RelativeLayout widgetContainer;

  private BatteryL1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBattery,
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
  public static BatteryL1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryL1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_l_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryL1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves the block, it still holds the ID
    // that failed; e.g. with ivBattery present and ivBg absent, the message names ivBg, and
    // tvBattery is never searched.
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

      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryL1Binding((RelativeLayout) rootView, ivBattery, ivBg, tvBattery,
          widgetContainer);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
