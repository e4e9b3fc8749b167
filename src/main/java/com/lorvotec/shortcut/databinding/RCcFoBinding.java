/*
 * Binds the r_cc_fo layout: a RelativeLayout root, reachable through getRoot and also as
 * widgetContainer, and one required ImageView with id ivBg. inflate builds the tree and ends in
 * bind. bind finds ivBg, casts the root for both fields and builds the binding; if ivBg is absent
 * it throws a NullPointerException carrying that id's resource name.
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

import widgetheme.icon.wallpaper.widgetsart.R;

public final class RCcFoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout widgetContainer;

  private RCcFoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RCcFoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RCcFoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params for the root while attaching is left to the check below, which
    // calls addView and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.r_cc_fo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RCcFoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Not a child lookup: widgetContainer is the root itself, so adding views to it adds them to
      // the root, and a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new RCcFoBinding((RelativeLayout) rootView, ivBg, widgetContainer);
    }
    // ivBg is the only lookup, so this line runs only when it is missing, and the message then
    // names ivBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
