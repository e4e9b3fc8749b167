/*
 * Binds layout_battery_w_l_4, a LinearLayout holding an image view and a text view, to typed
 * fields. Both inflate overloads end in bind. bind looks up the two children by id and returns a
 * binding only when both exist; otherwise it throws with the resource name of the first missing
 * one.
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

public final class LayoutBatteryWL4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final TextView tvBattery;

  private LayoutBatteryWL4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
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
  public static LayoutBatteryWL4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryWL4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked. bind therefore receives the layout
    // root either way, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_battery_w_l_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryWL4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id so the failure path can report it. Order decides which id
      // is reported when several are absent.
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException instead of the missing-view error.
      return new LayoutBatteryWL4Binding((LinearLayout) rootView, ivBattery, tvBattery);
    }
    // Only a break reaches this line. The id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
