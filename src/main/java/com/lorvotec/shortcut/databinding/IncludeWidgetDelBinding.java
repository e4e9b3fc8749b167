/*
 * Inflates include_widget_del straight into a given container and exposes its FrameLayout with id
 * ivDel. The container acts as the binding's root, and bind throws if that frame is missing.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class IncludeWidgetDelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout ivDel;

  private IncludeWidgetDelBinding(@NonNull View rootView, @NonNull FrameLayout ivDel) {
    this.rootView = rootView;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWidgetDelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit throw here, since without a parent there is nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so bind searches parent and getRoot returns that same
    // container, not a new view.
    inflater.inflate(R.layout.include_widget_del, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWidgetDelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout ivDel = ViewBindings.findChildViewById(rootView, R.id.ivDel);
      if (ivDel == null) {
        id = R.id.ivDel;
        break missingId;
      }
      return new IncludeWidgetDelBinding(rootView, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
