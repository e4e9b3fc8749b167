/*
 * Binds the R.layout.w_s_th tree, a RelativeLayout holding a background image plus city,
 * temperature and unit texts, to one object with a final field per view. The one-argument inflate
 * delegates to the three-argument one, which inflates and then calls bind. bind can also be called
 * directly on a view inflated elsewhere. Lookups run in a fixed order and stop at the first absent
 * id, which a NullPointerException then reports.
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

public final class WSThBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUnit;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WSThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvCity, @NonNull TextView tvTemperature, @NonNull TextView tvUnit,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCity = tvCity;
    this.tvTemperature = tvTemperature;
    this.tvUnit = tvUnit;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WSThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WSThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the root itself
    // rather than the parent, while a non-null parent still supplies LayoutParams. The addView
    // below then attaches the root if asked.
    View root = inflater.inflate(R.layout.w_s_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WSThBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivBg, tvCity, tvTemperature, tvUnit. Each failure breaks out with
    // id still set to the id just tried.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvCity;
      // findChildViewById searches rootView's descendants and returns the view cast to the
      // variable's type. A view with this id that is not a TextView would throw ClassCastException
      // here instead of taking the missing-id path.
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new WSThBinding((RelativeLayout) rootView, ivBg, tvCity, tvTemperature, tvUnit,
          widgetContainer);
    }
    // This point is reached only through break. For example, with tvCity and tvTemperature present
    // but tvUnit absent, the message ends with tvUnit's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
