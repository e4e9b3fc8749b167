/*
 * Wraps the cc_se_m layout, a RelativeLayout root with the FrameLayout clockContainer, the
 * ImageViews ivBg and ivBgSec, and the TextClocks tvMonth, tvWeek and tvYear, in a ViewBinding
 * object. inflate builds the tree and calls bind, which finds all six children by id and fails on
 * the first one absent. The root is returned by getRoot and also held as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * View Binding object class for the layout file 'cc_se_m.xml'.
 */
public final class CcSeMBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clockContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final TextClock tvMonth;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final TextClock tvYear;

  @NonNull
  public final RelativeLayout widgetContainer;

  private CcSeMBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout clockContainer,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgSec, @NonNull TextClock tvMonth,
      @NonNull TextClock tvWeek, @NonNull TextClock tvYear,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.clockContainer = clockContainer;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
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
  public static CcSeMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcSeMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cc_se_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcSeMBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each id is assigned before its lookup, so a break hands the failing id to the code after
    // this block; searches run in field order and stop at the first null.
    missingId: {
      id = R.id.clockContainer;
      FrameLayout clockContainer = ViewBindings.findChildViewById(rootView, id);
      if (clockContainer == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSec;
      ImageView ivBgSec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSec == null) {
        break missingId;
      }

      // The three TextClock lookups follow the same pattern, and the view found under each id must
      // be a TextClock, since the found view is used as that type.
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

      // widgetContainer is the root, not a child, so no lookup is needed; this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new CcSeMBinding((RelativeLayout) rootView, clockContainer, ivBg, ivBgSec, tvMonth,
          tvWeek, tvYear, widgetContainer);
    }
    // Example: if the first five views exist but tvYear does not, id still holds R.id.tvYear and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
