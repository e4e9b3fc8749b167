/*
 * Wraps the view tree inflated from R.layout.w_s_t in one object whose final fields point straight
 * at its background image, weather icon and temperature text. Both inflate overloads end in bind,
 * which looks up each child by id. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find. The RelativeLayout root is
 * reachable both through getRoot() and as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class WSTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Holds the same object as rootView, because bind casts the root into both.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WSTBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivWeatherIcon, @NonNull TextView tvTemperature,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvTemperature = tvTemperature;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WSTBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's XML layout attributes into
    // LayoutParams, so the caller must set them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WSTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching LayoutParams.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w_s_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WSTBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so leaving this block by break lets the message below
    // name the child that was absent. For example, with ivBg and ivWeatherIcon found but
    // tvTemperature absent, the text ends with tvTemperature's resource name.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivWeatherIcon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // This cast runs after the child checks, so a root that is not a RelativeLayout shows up as
      // a ClassCastException only when all three children exist.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WSTBinding((RelativeLayout) rootView, ivBg, ivWeatherIcon, tvTemperature,
          widgetContainer);
    }
    // getResourceName yields the id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
