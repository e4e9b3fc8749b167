/*
 * Binds the idc_fo layout, whose root is a RelativeLayout holding a RatioCardView with id
 * rootLayout. Either inflate path creates the layout detached and then hands it to bind. bind
 * looks up the card once and throws if it is absent, so a finished binding always holds both
 * views.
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

public final class IdcFoBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind passes the same RelativeLayout here and into rootView, so both
   * fields name one object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RatioCardView rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  private IdcFoBinding(@NonNull RelativeLayout rootView_, @NonNull RatioCardView rootLayout,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static IdcFoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcFoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; addView below
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.idc_fo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcFoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        id = R.id.rootLayout;
        break missingId;
      }
      // The cast throws ClassCastException unless the bound view is itself a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;
      return new IdcFoBinding((RelativeLayout) rootView, rootLayout, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
