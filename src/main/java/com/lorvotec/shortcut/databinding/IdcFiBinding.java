/*
 * Holds typed references to the RelativeLayout root of R.layout.idc_fi and its RatioCardView child
 * with id rootLayout. Both inflate overloads end in bind, which throws a NullPointerException
 * naming that id when the child is absent.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class IdcFiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RatioCardView rootLayout;

  /**
   * bind fills this by casting the root, so it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private IdcFiBinding(@NonNull RelativeLayout root, @NonNull RatioCardView rootLayout,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IdcFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.idc_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcFiBinding bind(@NonNull View rootView) {
    // Casting a null result is legal in Java, so a missing child reaches the check below instead
    // of failing here.
    RatioCardView rootLayout = (RatioCardView) ViewBindings.findChildViewById(rootView, R.id.rootLayout);
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rootLayout)));
    }

    RelativeLayout rootViewId = (RelativeLayout) rootView;

    return new IdcFiBinding((RelativeLayout) rootView, rootLayout, rootViewId);
  }
}
