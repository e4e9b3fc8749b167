/*
 * Binds the views of layout e_p_s_t to final typed fields under a RelativeLayout root. Inflating
 * through either inflate method always ends in bind. bind also works on a root the caller inflated
 * some other way. bind requires nine children, five ImageViews and four LinearLayouts, plus the
 * root, which serves as widgetContainer. Once constructed the object holds no other state and
 * refers to one view tree.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPSTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all nine
   * lookups return non-null views.
   */
  private EPSTBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llWifi, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivLocation = ivLocation;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llLocation = llLocation;
    this.llMobile = llMobile;
    this.llWifi = llWifi;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPSTBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPSTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToRoot is false, so the
    // inflater returns the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.e_p_s_t, parent, false);
    if (attachToParent) {
      // When attaching is requested the parent is assumed non-null. It then receives the root
      // through addView before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPSTBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go top to bottom and stop at the first view that is not found. id keeps that view's
    // id, so the code after the block can report it. If ivLocation is absent, ivBg and ivBluetooth
    // were found first, and the message names ivLocation.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // The id is ivMoble as it stands. Changing it requires the same id in the layout, or bind
      // will stop here.
      id = R.id.ivMoble;
      ImageView ivMoble = ViewBindings.findChildViewById(rootView, id);
      if (ivMoble == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llWifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // widgetContainer is the root itself cast to RelativeLayout, not a child found by id.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPSTBinding((RelativeLayout) rootView, ivBg, ivBluetooth, ivLocation, ivMoble,
          ivWifi, llBluetooth, llLocation, llMobile, llWifi, widgetContainer);
    }
    // Runs only after a break. The id saved before the failed lookup is turned into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
