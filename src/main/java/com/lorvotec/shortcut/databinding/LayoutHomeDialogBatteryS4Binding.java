/*
 * Binds R.layout.layout_home_dialog_battery_s_4 to typed fields. Each inflate path inflates the
 * layout, optionally adds the root to a parent, and calls bind. bind resolves an ImageView and a
 * TextView under the root and uses the root LinearLayout for both rootView and llContainer.
 * Lookups run image first, then text, and the first one that finds nothing ends bind with a
 * NullPointerException carrying that resource name. Callers therefore either get every field set
 * or get an exception.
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

public final class LayoutHomeDialogBatteryS4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  /**
   * Holds the root view again, because bind takes it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBattery;

  private LayoutHomeDialogBatteryS4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBattery, @NonNull LinearLayout llContainer,
      @NonNull TextView tvBattery) {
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
  public static LayoutHomeDialogBatteryS4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeDialogBatteryS4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's root. parent must not be null if
    // attachToParent is true, because it receives addView below.
    View root = inflater.inflate(R.layout.layout_home_dialog_battery_s_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDialogBatteryS4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails before the text lookup runs.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new LayoutHomeDialogBatteryS4Binding((LinearLayout) rootView, ivBattery, llContainer,
          tvBattery);
    }
    // id is whichever lookup broke out of the block, and getResourceName resolves it through the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
