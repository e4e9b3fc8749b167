/*
 * Binds the item_widget_group_1 layout to typed fields: two FrameLayout battery containers, two
 * CardViews and two AppCompatImageViews, numbered 1 and 2, under a ConstraintLayout root. Callers
 * either inflate a new tree or pass an existing root to bind, and both paths end in bind. It
 * resolves all six ids in a fixed order before the private constructor stores them. Every public
 * field is therefore non-null once a binding exists, and getRoot exposes the top view for placing
 * on screen.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemWidgetGroup1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batteryContainer1;

  @NonNull
  public final FrameLayout batteryContainer2;

  @NonNull
  public final CardView cvWidget1;

  @NonNull
  public final CardView cvWidget2;

  @NonNull
  public final AppCompatImageView ivWidget1;

  @NonNull
  public final AppCompatImageView ivWidget2;

  private ItemWidgetGroup1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout batteryContainer1, @NonNull FrameLayout batteryContainer2,
      @NonNull CardView cvWidget1, @NonNull CardView cvWidget2,
      @NonNull AppCompatImageView ivWidget1, @NonNull AppCompatImageView ivWidget2) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetGroup1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to generate layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_group_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetGroup1Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups stop at the first missing view. For example, if both battery containers are found
    // but cvWidget1 is not, id stays R.id.cvWidget1, the remaining lookups never run and the
    // exception names cvWidget1.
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
      CardView cvWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (cvWidget1 == null) {
        break missingId;
      }

      id = R.id.cvWidget2;
      CardView cvWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (cvWidget2 == null) {
        break missingId;
      }

      id = R.id.ivWidget1;
      AppCompatImageView ivWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget1 == null) {
        break missingId;
      }

      id = R.id.ivWidget2;
      AppCompatImageView ivWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget2 == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new ItemWidgetGroup1Binding((ConstraintLayout) rootView, batteryContainer1,
          batteryContainer2, cvWidget1, cvWidget2, ivWidget1, ivWidget2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
