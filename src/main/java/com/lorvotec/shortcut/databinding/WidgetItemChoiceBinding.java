/*
 * Binds R.layout.widget_item_choice, a FrameLayout root with a background image, a RatioCardView
 * and an element container frame, to one object of final view fields. inflate creates the tree and
 * hands its root to bind. bind resolves each id in turn and either constructs the binding or
 * throws a NullPointerException carrying the name of the first id it failed to find.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class WidgetItemChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIV;

  /**
   * Typed as RatioCardView, so the view behind R.id.cardView must be that class or a subclass of
   * it.
   */
  @NonNull
  public final RatioCardView cardView;

  @NonNull
  public final FrameLayout elementContainer;

  private WidgetItemChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIV,
      @NonNull RatioCardView cardView, @NonNull FrameLayout elementContainer) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.cardView = cardView;
    this.elementContainer = elementContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent. Any
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.widget_item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bgIV, cardView, elementContainer, and id tracks the current one
      // so the error below can name it.
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.cardView;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not through the missing-id path.
      RatioCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.elementContainer;
      FrameLayout elementContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all three children were found, so a different
      // root type throws ClassCastException only at this point.
      return new WidgetItemChoiceBinding((FrameLayout) rootView, bgIV, cardView, elementContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
