/*
 * Inflates include_widget_get into a caller's container and exposes the ImageView whose id is
 * ivGet. That container becomes the binding's root, and bind throws when the image view cannot be
 * found.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class IncludeWidgetGetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGet;

  private IncludeWidgetGetBinding(@NonNull View rootView, @NonNull ImageView ivGet) {
    this.rootView = rootView;
    this.ivGet = ivGet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWidgetGetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once on a null parent, because the layout has no root of its own to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent puts the views inside it, so bind is given parent and getRoot returns
    // that container.
    inflater.inflate(R.layout.include_widget_get, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWidgetGetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView ivGet = ViewBindings.findChildViewById(rootView, R.id.ivGet);
      if (ivGet == null) {
        id = R.id.ivGet;
        break missingId;
      }
      return new IncludeWidgetGetBinding(rootView, ivGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
