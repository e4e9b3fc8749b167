/*
 * Wraps the layout float_vip_top_dialog, whose root LinearLayout is also exposed as llContainer.
 * Both inflate methods end in bind, which only checks the root and casts it. It looks up no
 * children by id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FloatVipTopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private FloatVipTopDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatVipTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatVipTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by hand below, and only when
    // requested.
    View root = inflater.inflate(R.layout.float_vip_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatVipTopDialogBinding bind(@NonNull View rootView) {
    // An explicit null check, since the cast below would let a null root through without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llContainer is the root itself, so the cast throws ClassCastException if the layout root is
    // not a LinearLayout.
    LinearLayout llContainer = (LinearLayout) rootView;

    return new FloatVipTopDialogBinding((LinearLayout) rootView, llContainer);
  }
}
