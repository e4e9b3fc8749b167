/*
 * Holds the views of layout e_p_s_th, under a RelativeLayout root, as final typed fields. Both
 * inflate methods inflate the layout and then call bind. bind looks up seven children by id, three
 * of them FrameLayouts and one a TextClock, and constructs the binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPSThBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private. Instances come only from bind, after each argument has been checked.
   */
  private EPSThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth,
      @NonNull FrameLayout llTime, @NonNull FrameLayout llWifi, @NonNull TextClock tvTime,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvTime = tvTime;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPSThBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPSThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root with the parent's layout
    // params. The root is then attached by hand only if asked.
    View root = inflater.inflate(R.layout.e_p_s_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPSThBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the view that failed. With ivBg, ivBluetooth
    // and ivWifi present but llBluetooth missing, the message names llBluetooth and the last three
    // ids are never searched.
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

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      FrameLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llTime;
      FrameLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWifi;
      FrameLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // tvTime must be a TextClock in the layout. A view of another type under this id makes the
      // assignment fail with ClassCastException rather than return null.
      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root doubles as widgetContainer, so the cast fails if the layout root is not a
      // RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPSThBinding((RelativeLayout) rootView, ivBg, ivBluetooth, ivWifi, llBluetooth,
          llTime, llWifi, tvTime, widgetContainer);
    }
    // Builds the error text from the resource name of the id saved before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
