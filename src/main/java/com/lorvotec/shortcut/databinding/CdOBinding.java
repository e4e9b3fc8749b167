/*
 * Holds typed references to the views of the cd_o layout so callers can reach them without
 * repeated lookups. A caller either uses inflate, which builds the layout and passes its root to
 * bind, or calls bind on a view tree it already has. bind looks up six child ids in a fixed order
 * and stops at the first one that is absent, so an instance exists only when every public field is
 * non-null. The root view fills two fields: rootView, returned by getRoot, and widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class CdOBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout monthBar;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView weekLabel;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private CdOBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calendar,
      @NonNull ImageView ivBg, @NonNull LinearLayout llRoot, @NonNull LinearLayout monthBar,
      @NonNull TextView monthLabel, @NonNull TextView weekLabel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivBg = ivBg;
    this.llRoot = llRoot;
    this.monthBar = monthBar;
    this.monthLabel = monthLabel;
    this.weekLabel = weekLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while still
    // returning the inflated root, which bind needs; the attach is then done by hand. Passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cd_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdOBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id still names the view that was
    // missing. The first absent view in this order is the one reported.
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

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.month_bar;
      LinearLayout monthBar = ViewBindings.findChildViewById(rootView, id);
      if (monthBar == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.week_label;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, before any binding is
      // built.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new CdOBinding((RelativeLayout) rootView, calendar, ivBg, llRoot, monthBar, monthLabel,
          weekLabel, widgetContainer);
    }
    // Example: if calendar, ivBg and ll_root are found but month_bar is not, id holds
    // R.id.month_bar and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
