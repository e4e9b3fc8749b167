/*
 * Binds the item_widget_group_3 layout, whose root is a LinearLayout, to typed fields for two
 * numbered slots. Each slot has a FrameLayout battery container, a RatioCardView and a
 * RatioImageView. Callers inflate through either overload or call bind on an existing root. bind
 * resolves the six ids in order (containers, cards, images) and constructs the binding only when
 * all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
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

import com.lorvotec.shortcut.common.widget.RatioCardView;
import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemWidgetGroup3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout batteryContainer1;

  @NonNull
  public final FrameLayout batteryContainer2;

  @NonNull
  public final RatioCardView cvWidget1;

  @NonNull
  public final RatioCardView cvWidget2;

  @NonNull
  public final RatioImageView ivWidget1;

  @NonNull
  public final RatioImageView ivWidget2;

  private ItemWidgetGroup3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout batteryContainer1, @NonNull FrameLayout batteryContainer2,
      @NonNull RatioCardView cvWidget1, @NonNull RatioCardView cvWidget2,
      @NonNull RatioImageView ivWidget1, @NonNull RatioImageView ivWidget2) {
    this.rootView = rootView;
    this.batteryContainer1 = batteryContainer1;
    this.batteryContainer2 = batteryContainer2;
    this.cvWidget1 = cvWidget1;
    this.cvWidget2 = cvWidget2;
    this.ivWidget1 = ivWidget1;
    this.ivWidget2 = ivWidget2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetGroup3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the returned root has no container-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetGroup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_group_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetGroup3Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The first null lookup breaks out with id naming that view. For example, if cvWidget2 is
    // missing, the two containers and cvWidget1 have been found, and neither image is searched.
    missingId: {
      id = R.id.batteryContainer1;
      FrameLayout batteryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer1 == null) {
        break missingId;
      }

      id = R.id.batteryContainer2;
      FrameLayout batteryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer2 == null) {
        break missingId;
      }

      id = R.id.cvWidget1;
      RatioCardView cvWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (cvWidget1 == null) {
        break missingId;
      }

      id = R.id.cvWidget2;
      RatioCardView cvWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (cvWidget2 == null) {
        break missingId;
      }

      id = R.id.ivWidget1;
      RatioImageView ivWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget1 == null) {
        break missingId;
      }

      id = R.id.ivWidget2;
      RatioImageView ivWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemWidgetGroup3Binding((LinearLayout) rootView, batteryContainer1,
          batteryContainer2, cvWidget1, cvWidget2, ivWidget1, ivWidget2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
