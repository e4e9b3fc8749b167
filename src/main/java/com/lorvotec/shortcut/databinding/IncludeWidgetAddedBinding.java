/*
 * Inflates include_widget_added directly into a caller's container and exposes its ImageView with
 * id ivWidgetAdded. The container itself becomes the binding's root, and bind throws when it
 * cannot find the image view.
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

public final class IncludeWidgetAddedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWidgetAdded;

  private IncludeWidgetAddedBinding(@NonNull View rootView, @NonNull ImageView ivWidgetAdded) {
    this.rootView = rootView;
    this.ivWidgetAdded = ivWidgetAdded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWidgetAddedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws early, because a null parent would leave no container to inflate
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent adds the layout's views to it, so bind is then given parent and getRoot
    // returns that container rather than a new view.
    inflater.inflate(R.layout.include_widget_added, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWidgetAddedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView ivWidgetAdded = ViewBindings.findChildViewById(rootView, R.id.ivWidgetAdded);
      if (ivWidgetAdded == null) {
        id = R.id.ivWidgetAdded;
        break missingId;
      }
      return new IncludeWidgetAddedBinding(rootView, ivWidgetAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
