/*
 * Binds the item_widget_group_2 layout to public typed fields. The layout is a ConstraintLayout
 * holding three numbered sets, each made of a FrameLayout battery container, a CardView and an
 * AppCompatImageView. Both inflate overloads create the view tree and hand it to bind. bind
 * resolves nine ids in order: all containers, then all cards, then all images. The binding is
 * built only after every lookup succeeds, so its fields are never null. Otherwise a
 * NullPointerException names the first id that was missing.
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

public final class ItemWidgetGroup2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batteryContainer1;

  @NonNull
  public final FrameLayout batteryContainer2;

  @NonNull
  public final FrameLayout batteryContainer3;

  @NonNull
  public final CardView cvWidget1;

  @NonNull
  public final CardView cvWidget2;

  @NonNull
  public final CardView cvWidget3;

  @NonNull
  public final AppCompatImageView ivWidget1;

  @NonNull
  public final AppCompatImageView ivWidget2;

  @NonNull
  public final AppCompatImageView ivWidget3;

  private ItemWidgetGroup2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout batteryContainer1, @NonNull FrameLayout batteryContainer2,
      @NonNull FrameLayout batteryContainer3, @NonNull CardView cvWidget1,
      @NonNull CardView cvWidget2, @NonNull CardView cvWidget3,
      @NonNull AppCompatImageView ivWidget1, @NonNull AppCompatImageView ivWidget2,
      @NonNull AppCompatImageView ivWidget3) {
    this.rootView = rootView;
    this.batteryContainer1 = batteryContainer1;
    this.batteryContainer2 = batteryContainer2;
    this.batteryContainer3 = batteryContainer3;
    this.cvWidget1 = cvWidget1;
    this.cvWidget2 = cvWidget2;
    this.cvWidget3 = cvWidget3;
    this.ivWidget1 = ivWidget1;
    this.ivWidget2 = ivWidget2;
    this.ivWidget3 = ivWidget3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated root itself. With a
    // parent and attachToRoot true, the inflater would return the parent instead. Attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetGroup2Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // For example, if only ivWidget3 is absent, eight lookups succeed, id ends as R.id.ivWidget3,
    // and the break skips construction, so the exception names ivWidget3.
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

      id = R.id.batteryContainer3;
      FrameLayout batteryContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer3 == null) {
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

      id = R.id.cvWidget3;
      CardView cvWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (cvWidget3 == null) {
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

      id = R.id.ivWidget3;
      AppCompatImageView ivWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget3 == null) {
        break missingId;
      }

      // Fields are passed by position, so any change to the constructor's parameter order must be
      // mirrored here. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWidgetGroup2Binding((ConstraintLayout) rootView, batteryContainer1,
          batteryContainer2, batteryContainer3, cvWidget1, cvWidget2, cvWidget3, ivWidget1,
          ivWidget2, ivWidget3);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
