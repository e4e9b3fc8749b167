/*
 * Binds the views of the cd_th layout, whose root must be a RelativeLayout, to typed fields.
 * inflate creates the tree and passes the root to bind. bind looks up five ids beneath the root in
 * a fixed order and throws on the first one absent. Unlike some sibling bindings, widgetContainer
 * here is a separate LinearLayout found by id, not the root.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class CdThBinding implements ViewBinding {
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
   * A child of the root found by its own id, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private CdThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextClock tvMonth, @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull LinearLayout widgetContainer) {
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
  public static CdThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root comes back for bind; the attach is
    // done by hand afterward. A null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cd_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdThBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and the code breaks out, id
    // identifies that view for the error message.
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

      // This search is the last one, so a layout that lacks only widgetContainer passes all four
      // earlier checks and is reported for this id.
      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout is checked only here, after every child lookup has succeeded,
      // so a wrong root type throws ClassCastException.
      return new CdThBinding((RelativeLayout) rootView, ivBg, tvMonth, tvTime, tvWeek,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
