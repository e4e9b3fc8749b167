/*
 * Binds item_gems_ad, whose root FrameLayout is itself the flAd view, so rootView and flAd refer
 * to the same object. inflate builds the tree and passes it to bind. bind casts the root directly
 * and never searches for children.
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

public final class ItemGemsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  private ItemGemsAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd) {
    this.rootView = rootView;
    this.flAd = flAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; when
    // attachToParent is true the view is added explicitly, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_gems_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemsAdBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a named message, because casting null
    // alone would not throw and would build a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flAd = (FrameLayout) rootView;

    return new ItemGemsAdBinding((FrameLayout) rootView, flAd);
  }
}
