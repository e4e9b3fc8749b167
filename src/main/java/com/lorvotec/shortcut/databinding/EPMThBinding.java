/*
 * Wraps the e_p_m_th layout so callers get its views as typed final fields. The inflate overloads
 * inflate the layout and call bind, which looks up eleven child views by id. bind builds the
 * binding through the private constructor, or throws naming the first view it did not find. The
 * RelativeLayout root is both getRoot's result and widgetContainer.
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

public final class EPMThBinding implements ViewBinding {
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
   * This field and the other four ll-prefixed fields are typed FrameLayout, so the layout must
   * declare those ids as FrameLayouts; code that treats them as LinearLayout will not compile
   * against this class.
   */
  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llLocation;

  @NonNull
  public final FrameLayout llMobile;

  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final RelativeLayout widgetContainer;

  private EPMThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth, @NonNull FrameLayout llLocation,
      @NonNull FrameLayout llMobile, @NonNull FrameLayout llTime, @NonNull FrameLayout llWifi,
      @NonNull TextClock tvTime, @NonNull RelativeLayout widgetContainer) {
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
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPMThBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPMThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind must receive; attaching happens just after.
    View root = inflater.inflate(R.layout.e_p_m_th, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPMThBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block leads straight to the throw; the only way out without an
    // exception is the return. Lookups stop at the first miss, so with ivWifi and tvTime both
    // absent only ivWifi is named.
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
      FrameLayout llTime = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast instead of looked up, because the lookup helper searches only below the
      // root; a root of another type throws ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPMThBinding((RelativeLayout) rootView, ivBg, ivBluetooth, ivLocation, ivMoble,
          ivWifi, llBluetooth, llLocation, llMobile, llTime, llWifi, tvTime, widgetContainer);
    }
    // id still holds the id that failed, so the message names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
