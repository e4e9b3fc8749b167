/*
 * Binds the item_widget_dynamic_island layout to typed fields, exposing one banner image view
 * under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind,
 * which either finds the banner by id and builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemWidgetDynamicIslandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDynamicIslandBanner;

  /**
   * Private, so instances come only from bind, after the banner lookup has returned a non-null
   * view.
   */
  private ItemWidgetDynamicIslandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDynamicIslandBanner) {
    this.rootView = rootView;
    this.ivDynamicIslandBanner = ivDynamicIslandBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDynamicIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDynamicIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. The addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_dynamic_island, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDynamicIslandBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // If the banner is missing, the break leaves this block with id still set, skips the
    // constructor and reaches the throw.
    missingId: {
      id = R.id.iv_dynamic_island_banner;
      AppCompatImageView ivDynamicIslandBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicIslandBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemWidgetDynamicIslandBinding((ConstraintLayout) rootView, ivDynamicIslandBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
