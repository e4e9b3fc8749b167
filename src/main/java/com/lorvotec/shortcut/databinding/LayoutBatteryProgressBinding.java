/*
 * Binds the layout_battery_progress layout, whose root is a FrameLayout, to typed fields. inflate
 * loads the layout without attaching it, adds it to the parent if asked, and hands the root to
 * bind. bind looks up the one child image view by id and either builds the binding or throws
 * naming the id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class LayoutBatteryProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view, because bind casts the root and stores it in both
   * places.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivProgress;

  private LayoutBatteryProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivProgress) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivProgress = ivProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the layout's own root and not the parent.
    // Attaching is done by hand below, so attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.layout_battery_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      FrameLayout flContainer = (FrameLayout) rootView;

      // id is set before each lookup so that, if the lookup fails, the code after the labelled
      // block can name the missing view.
      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      return new LayoutBatteryProgressBinding((FrameLayout) rootView, flContainer, ivProgress);
    }
    // This is reached only through break missingId. getResourceName turns the failed id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
