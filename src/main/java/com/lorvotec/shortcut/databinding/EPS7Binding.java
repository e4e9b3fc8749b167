/*
 * Wraps the e_p_s_7 layout so callers get its views as typed final fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up five child views by id, builds the
 * binding, or throws naming the first absent one. The RelativeLayout root is used both for getRoot
 * and for widgetContainer.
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

public final class EPS7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Typed FrameLayout, as is llMinute, so the layout must declare both ids with that type.
   */
  @NonNull
  public final FrameLayout llHour;

  @NonNull
  public final FrameLayout llMinute;

  @NonNull
  public final RelativeLayout widgetContainer;

  private EPS7Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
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
  public static EPS7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPS7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false makes this call return the layout root itself for bind; a null parent
    // with attachToParent true then throws at addView.
    View root = inflater.inflate(R.layout.e_p_s_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPS7Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The five lookups stop at the first miss; for example, if ivWifi and llHour are both absent,
    // only ivWifi is reported.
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

      // The helper searches only below the root, so the root is cast instead; a non-RelativeLayout
      // root throws ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPS7Binding((RelativeLayout) rootView, ivBg, ivBluetooth, ivWifi, llHour, llMinute,
          widgetContainer);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
