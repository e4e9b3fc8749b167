/*
 * Binds R.layout.widget_layout_small_empty, a FrameLayout root with a LinearLayout whose id is
 * widget_empty, exposing the root as widgetContainer and the child as widgetEmpty. Both inflate
 * overloads end in bind, which can also be given a view inflated elsewhere. bind builds the
 * binding only if widget_empty is found under the root. Otherwise it throws a NullPointerException
 * naming that id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class WidgetLayoutSmallEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout widgetContainer;

  @NonNull
  public final LinearLayout widgetEmpty;

  private WidgetLayoutSmallEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout widgetContainer, @NonNull LinearLayout widgetEmpty) {
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
    this.widgetEmpty = widgetEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutSmallEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutSmallEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself for bind. The optional attach is
    // done by hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_layout_small_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutSmallEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root of another type throws ClassCastException before the
      // widget_empty lookup runs.
      FrameLayout widgetContainer = (FrameLayout) rootView;

      id = R.id.widget_empty;
      LinearLayout widgetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmpty == null) {
        break missingId;
      }

      return new WidgetLayoutSmallEmptyBinding((FrameLayout) rootView, widgetContainer,
          widgetEmpty);
    }
    // id is always R.id.widget_empty at this point, the only id looked up in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
