/*
 * Binds the views of layout d_c_o to typed fields so callers can reach them without further
 * lookups. Both inflate overloads build the tree and pass its root to bind, which finds each
 * required child in a fixed order and throws if any is absent.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DCOBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextClock tvMonth;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final RelativeLayout widgetContainer;

  private DCOBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextClock tvMonth, @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCOBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes set on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only lets the inflater build matching layout params, and attaching happens by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.d_c_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCOBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id naming the missing view and jumps past the return; if ivBg is
    // found but tvMonth is not, the message names tvMonth.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextClock tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root doubles as widgetContainer, so it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new DCOBinding((RelativeLayout) rootView, ivBg, tvMonth, tvTime, tvWeek,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
