/*
 * Binds R.layout.widget_calendar_month, whose LinearLayout root holds a calendar area, a month bar
 * and a month label button, exposing each as a final field. Callers either use one of the two
 * inflate methods or pass an existing view to bind. In both cases bind checks the three ids in
 * order and builds the instance only when all are found. Here the root is reachable only through
 * getRoot(), with no container field.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class WidgetCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final LinearLayout monthBar;

  /**
   * Because this field is typed Button, the view under month_label must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button monthLabel;

  private WidgetCalendarMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendar, @NonNull LinearLayout monthBar, @NonNull Button monthLabel) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.monthBar = monthBar;
    this.monthLabel = monthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_calendar_month, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id pointing at the lookup that failed. A found child never resets it, so
    // the first absent id in the order calendar, month_bar, month_label is the one reported.
    missingId: {
      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.month_bar;
      LinearLayout monthBar = ViewBindings.findChildViewById(rootView, id);
      if (monthBar == null) {
        break missingId;
      }

      id = R.id.month_label;
      Button monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three children are found.
      return new WidgetCalendarMonthBinding((LinearLayout) rootView, calendar, monthBar,
          monthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
