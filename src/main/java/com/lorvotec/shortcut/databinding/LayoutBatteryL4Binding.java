/*
 * Binds the layout_battery_l_4 layout, a LinearLayout root holding a battery ImageView and a
 * TextView, to typed fields. The inflate overloads build the tree and pass it to bind, which looks
 * up ivBattery and then tvBattery. llContainer is taken from the root itself rather than found by
 * id. A missing child leads to a NullPointerException naming its resource id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class LayoutBatteryL4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBattery;

  private LayoutBatteryL4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull LinearLayout llContainer, @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.llContainer = llContainer;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryL4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryL4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_battery_l_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryL4Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // llContainer is the root cast to LinearLayout, so it and getRoot() return the same view.
      // This step can never trigger the missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      // This lookup is reached only after ivBattery was found. If tvBattery is missing, id now
      // holds R.id.tvBattery, so the message names it.
      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new LayoutBatteryL4Binding((LinearLayout) rootView, ivBattery, llContainer, tvBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
