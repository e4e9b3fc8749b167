/*
 * View binding for item_theme_native_ad, whose root FrameLayout is also exposed as adContainer.
 * inflate creates the view, optionally adds it to a parent, and calls bind. bind does no child
 * lookup: it casts the root and uses it for both fields.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemThemeNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ItemThemeNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    // rootView and adContainer always refer to the same FrameLayout.
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeNativeAdBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming the argument, rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new ItemThemeNativeAdBinding((FrameLayout) rootView, adContainer);
  }
}
