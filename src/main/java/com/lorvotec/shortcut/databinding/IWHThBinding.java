/*
 * Binds the LinearLayout root of R.layout.i_w_h_th to typed fields for one ImageView and two
 * TextViews, and exposes the root itself a second time as llHourView. Both inflate overloads end
 * in bind, which can also wrap a view inflated elsewhere. bind looks up the three children by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find; a root
 * that is not a LinearLayout fails with a ClassCastException.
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

public final class IWHThBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeather;

  /**
   * Same instance as the private root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llHourView;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvTime;

  private IWHThBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeather,
      @NonNull LinearLayout llHourView, @NonNull TextView tvDegree, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.llHourView = llHourView;
    this.tvDegree = tvDegree;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IWHThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWHThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.i_w_h_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWHThBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      // The root is reused here, so llHourView gets no lookup and no missing-id check.
      LinearLayout llHourView = (LinearLayout) rootView;

      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new IWHThBinding((LinearLayout) rootView, ivWeather, llHourView, tvDegree, tvTime);
    }
    // id still holds the last id tried, so the message names the first child not found, e.g.
    // tvDegree when ivWeather exists but tvDegree does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
