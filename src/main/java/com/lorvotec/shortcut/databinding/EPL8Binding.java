/*
 * Gives typed access to the views of the e_p_l_8 layout: six images, four frame containers, a
 * temperature label and a clock. Both inflate methods build the layout and pass its root to bind.
 * bind can also be called on a root that already exists. bind looks up twelve children by id and
 * builds the binding only when all of them are found. Otherwise it throws for the first one that
 * is absent. The root RelativeLayout is held twice, as rootView and widgetContainer, and both
 * refer to the same object.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPL8Binding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance that bind stores in widgetContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llMobile;

  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextClock tvTime;

  /**
   * bind does not look this up by id: it is the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found.
   */
  private EPL8Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivBluetooth, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWeather, @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth,
      @NonNull FrameLayout llMobile, @NonNull FrameLayout llTime, @NonNull FrameLayout llWifi,
      @NonNull TextView tvTemperature, @NonNull TextClock tvTime,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivBluetooth = ivBluetooth;
    this.ivMoble = ivMoble;
    this.ivWeather = ivWeather;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llMobile = llMobile;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPL8Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPL8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. parent must
    // be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.e_p_l_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPL8Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a null result breaks out of the block, id still names
    // the view that was missing. Lookups run in a fixed order, so only the first gap is reported.
    // For example, if ivBg is present but ivBgSec is not, the break leaves id equal to
    // R.id.ivBgSec.
    missingId: {
      id = R.id.ivBg;
      // The generic lookup is cast to the variable's type when it is assigned. A view with the
      // right id but a different class therefore throws ClassCastException instead of coming back
      // null.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSec;
      ImageView ivBgSec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSec == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivMoble;
      ImageView ivMoble = ViewBindings.findChildViewById(rootView, id);
      if (ivMoble == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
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

      id = R.id.llMobile;
      FrameLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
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

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPL8Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivBluetooth, ivMoble,
          ivWeather, ivWifi, llBluetooth, llMobile, llTime, llWifi, tvTemperature, tvTime,
          widgetContainer);
    }
    // Reached only by a break. getResourceName returns the full package:type/entry name, so in the
    // example above the message ends in ":id/ivBgSec".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
