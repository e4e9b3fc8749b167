/*
 * Wraps the views of the cd_t layout in typed public fields. inflate builds the layout, optionally
 * adds it to a parent, and hands the root to bind. bind finds four child ids in order and throws
 * on the first one missing, so a returned binding never holds a null view. The root serves both as
 * rootView and as widgetContainer.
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

public final class CdTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView monthLabel;

  /**
   * bind assigns the root view itself here rather than searching for a child, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private CdTBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout calendar,
      @NonNull ImageView ivBg, @NonNull LinearLayout llRoot, @NonNull TextView monthLabel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivBg = ivBg;
    this.llRoot = llRoot;
    this.monthLabel = monthLabel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Adding to the parent happens
    // after inflating, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cd_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdTBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id left at the lookup that failed.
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

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new CdTBinding((RelativeLayout) rootView, calendar, ivBg, llRoot, monthLabel,
          widgetContainer);
    }
    // Example: with month_label absent, id holds R.id.month_label and the NullPointerException
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
