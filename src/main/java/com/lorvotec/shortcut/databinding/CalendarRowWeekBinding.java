/*
 * Wraps the calendar_row_week layout, a single LinearLayout root, in a ViewBinding object. Each
 * inflate call builds the views and hands the root to bind, which rejects null and returns a
 * binding whose getRoot and rowContainer refer to that one LinearLayout.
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

/**
 * View Binding object class for the layout file 'calendar_row_week.xml'.
 */
public final class CalendarRowWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowContainer;

  private CalendarRowWeekBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRowWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRowWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done by addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_row_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRowWeekBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the container is the root; a root of any other type makes
    // this cast throw ClassCastException.
    LinearLayout rowContainer = (LinearLayout) rootView;

    return new CalendarRowWeekBinding((LinearLayout) rootView, rowContainer);
  }
}
