/*
 * Collects the views of the d_c_fi layout into typed fields so callers skip repeated lookups.
 * inflate builds the layout and hands the root to bind, which finds four child ids in a fixed
 * order and throws on the first one missing. The root, a RelativeLayout, is stored both as
 * rootView and as widgetContainer.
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

public final class DCFiBinding implements ViewBinding {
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

  /**
   * Same object as the root: bind casts rootView and stores it here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private DCFiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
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
  public static DCFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's root. addView then attaches it
    // only when requested, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.d_c_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCFiBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break exits this block with id still set to that view, skipping the
    // constructor.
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

      // Throws ClassCastException if the root is not a RelativeLayout, so no binding is built.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new DCFiBinding((RelativeLayout) rootView, ivBg, tvMonth, tvTime, tvWeek,
          widgetContainer);
    }
    // Example: with tvTime absent, id is R.id.tvTime and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
