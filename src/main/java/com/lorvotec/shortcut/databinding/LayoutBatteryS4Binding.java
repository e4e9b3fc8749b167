/*
 * Binds layout_battery_s_4, a LinearLayout root holding an image view and a text view, to typed
 * fields. inflate loads the layout detached, adds it to the parent if asked, then calls bind. bind
 * finds each required child by id in turn and either builds the binding or throws naming the first
 * id it could not find. llContainer and the private root refer to the same view.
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

public final class LayoutBatteryS4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBattery;

  private LayoutBatteryS4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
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
  public static LayoutBatteryS4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryS4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout itself. With attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_battery_s_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryS4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run ivBattery, then tvBattery. If both are missing, the exception names ivBattery,
      // because the first failure breaks out of the block.
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The container is the root itself, so this step needs no lookup. The cast needs the
      // layout's root to be a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new LayoutBatteryS4Binding((LinearLayout) rootView, ivBattery, llContainer, tvBattery);
    }
    // Runs only after a break. id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
