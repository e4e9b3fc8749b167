/*
 * Gives typed access to the views of the e_p_l_th layout. inflate inflates the layout and hands
 * its root to bind; bind can also be called on an existing root. bind looks up twelve child views
 * by ID in a fixed order and throws on the first one that is absent, so a returned binding never
 * holds a null field. The root view is stored as both rootView for getRoot and widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPLThBinding implements ViewBinding {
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

  /**
   * In this layout llBluetooth, llLocation, llMobile and llWifi are FrameLayouts while llTime is a
   * LinearLayout. Each element's real type must match its field, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llLocation;

  @NonNull
  public final FrameLayout llMobile;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * This constructor is reached only from bind, once all twelve views are found. Several
   * parameters share a type, so the argument order in bind must follow this list exactly.
   */
  private EPLThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth, @NonNull FrameLayout llLocation,
      @NonNull FrameLayout llMobile, @NonNull LinearLayout llTime, @NonNull FrameLayout llWifi,
      @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivLocation = ivLocation;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llLocation = llLocation;
    this.llMobile = llMobile;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPLThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPLThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind needs.
    // The parent only supplies LayoutParams, and attaching is done by the addView call below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.e_p_l_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPLThBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried. A null lookup breaks to the throw with that ID still set; for
    // example, a missing llTime is reported after all nine earlier checks have passed.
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
      FrameLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llLocation;
      FrameLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMobile;
      FrameLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWifi;
      FrameLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The same
      // reference also becomes rootView.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPLThBinding((RelativeLayout) rootView, ivBg, ivBluetooth, ivLocation, ivMoble,
          ivWifi, llBluetooth, llLocation, llMobile, llTime, llWifi, tvTime, tvWeek,
          widgetContainer);
    }
    // The resource name, in package:type/entry form, turns the numeric ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
