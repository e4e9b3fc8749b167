/*
 * Gives typed access to the five child views of the e_p_m_7 layout and to its RelativeLayout root.
 * inflate inflates the layout and passes the root to bind; bind looks up each ID in order and
 * throws NullPointerException naming the first one missing, so a returned binding has every field
 * set.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPM7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llHour;

  @NonNull
  public final FrameLayout llMinute;

  @NonNull
  public final RelativeLayout widgetContainer;

  private EPM7Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivWifi, @NonNull FrameLayout llHour,
      @NonNull FrameLayout llMinute, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivWifi = ivWifi;
    this.llHour = llHour;
    this.llMinute = llMinute;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPM7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPM7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, while the parent
    // still supplies LayoutParams. Attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.e_p_m_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPM7Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out to the throw, with id still holding the ID that
    // failed. If only llMinute is absent, the four earlier checks pass and the message names
    // llMinute.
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

      id = R.id.llHour;
      FrameLayout llHour = ViewBindings.findChildViewById(rootView, id);
      if (llHour == null) {
        break missingId;
      }

      id = R.id.llMinute;
      FrameLayout llMinute = ViewBindings.findChildViewById(rootView, id);
      if (llMinute == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a RelativeLayout.
      // widgetContainer and rootView end up as the same object.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPM7Binding((RelativeLayout) rootView, ivBg, ivBluetooth, ivWifi, llHour, llMinute,
          widgetContainer);
    }
    // getResourceName turns the int ID into its package:type/entry name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
