/*
 * Binds layout_battery_w_s_4, a LinearLayout with one image view and one text view, to typed
 * fields. inflate always inflates without attaching and then delegates to bind. bind finds the
 * children by id in order and either returns the binding or throws a NullPointerException that
 * names the first id it could not find.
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

public final class LayoutBatteryWS4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final TextView tvBattery;

  private LayoutBatteryWS4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryWS4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryWS4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent. Attachment is then done here, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_battery_w_s_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryWS4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so the error path after the block can name whichever view
      // failed.
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // Reached only if ivBattery was found. A missing tvBattery is reported under its own id.
      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new LayoutBatteryWS4Binding((LinearLayout) rootView, ivBattery, tvBattery);
    }
    // Executed only after a break from the block. id holds the last id tried, which is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
