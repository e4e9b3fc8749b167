/*
 * Inflates include_widget_vip into a given container and exposes the ImageView with id ivVip. The
 * container serves as the binding's root, and bind throws if the image view is absent.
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

public final class IncludeWidgetVipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivVip;

  private IncludeWidgetVipBinding(@NonNull View rootView, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWidgetVipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws right away on a null parent, which would leave nothing to hold the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly, so bind searches parent and getRoot returns that same
    // container.
    inflater.inflate(R.layout.include_widget_vip, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeWidgetVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView ivVip = ViewBindings.findChildViewById(rootView, R.id.ivVip);
      if (ivVip == null) {
        id = R.id.ivVip;
        break missingId;
      }
      return new IncludeWidgetVipBinding(rootView, ivVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
