/*
 * Holds direct references to the views of the ip layout. Inflating builds the view tree and passes
 * its root to bind. bind looks up each required child by id and throws if one is absent. The root
 * RelativeLayout is kept twice: privately for getRoot and publicly as rootView.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class IpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivPhotoEdit;

  @NonNull
  public final RatioCardView rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  private IpBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView ivPhotoEdit,
      @NonNull RatioCardView rootLayout, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.ivPhotoEdit = ivPhotoEdit;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static IpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching happens separately, so bind
    // always gets the inflated root rather than the parent. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPhotoEdit;
      ImageView ivPhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoEdit == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new IpBinding((RelativeLayout) rootView, ivPhotoEdit, rootLayout, rootView_);
    }
    // id still holds the last id tried. Because lookups stop at the first null, the message names
    // the first absent view, for example ivPhotoEdit even when rootLayout is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
