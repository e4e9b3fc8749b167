/*
 * Wraps the calendar_month_loading layout, a FrameLayout root with no required children, so the
 * binding holds only the root.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class CalendarMonthLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CalendarMonthLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. addView below does so when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.calendar_month_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthLoadingBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new CalendarMonthLoadingBinding((FrameLayout) rootView);
  }
}
