/*
 * Gives typed access to the battery_m_1 layout, a RelativeLayout root carrying two ImageViews and
 * one TextView. Either inflate overload produces the view tree and passes it to bind, which can
 * also be called on a tree inflated elsewhere. bind looks up ivBattery, ivBg and tvBattery in that
 * order, and the binding exists only if all three resolve; widgetContainer duplicates the root
 * reference.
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

public final class BatteryM1Binding implements ViewBinding {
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

  private BatteryM1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBattery,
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
  public static BatteryM1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryM1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it when asked, so a null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.battery_m_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryM1Binding bind(@NonNull View rootView) {
    int id;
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

      // This is the last lookup, and reaching it means ivBattery and ivBg are present; if it
      // fails, id is R.id.tvBattery for the error message.
      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryM1Binding((RelativeLayout) rootView, ivBattery, ivBg, tvBattery,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
