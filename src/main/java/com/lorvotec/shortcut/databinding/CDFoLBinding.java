/*
 * Wraps the c_d_fo_l layout in typed fields: a RelativeLayout root, a LinearLayout, an ImageView
 * and three TextClocks. bind finds five children under the root in a fixed order and fails with a
 * NullPointerException naming the first absent one. Both inflate overloads end there.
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

public final class CDFoLBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextClock tvMonth;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final TextClock tvYear;

  /**
   * Not a child lookup: holds the same RelativeLayout as the private root.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private CDFoLBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calendar,
      @NonNull ImageView ivBg, @NonNull TextClock tvMonth, @NonNull TextClock tvWeek,
      @NonNull TextClock tvYear, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivBg = ivBg;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CDFoLBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller has to add the returned root to a
    // container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CDFoLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is given it only supplies layout params here, since attachToRoot is false. The
    // addView below does any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_d_fo_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CDFoLBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The order is calendar, ivBg, tvMonth, tvWeek, tvYear. With both tvWeek and tvYear absent, id
    // stops at R.id.tvWeek and the error names it.
    missingId: {
      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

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

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextClock tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      // Reached only when all five lookups returned views. The root cast here throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new CDFoLBinding((RelativeLayout) rootView, calendar, ivBg, tvMonth, tvWeek, tvYear,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
