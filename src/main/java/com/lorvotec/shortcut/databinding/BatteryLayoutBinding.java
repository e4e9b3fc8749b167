/*
 * Binds the battery_layout view tree, whose root is a ConstraintLayout, and exposes nine views
 * below it (five Spaces, two AppCompatTextViews, a ProgressBar and a plain View) plus the root
 * itself under the name binded. inflate builds the tree detached, attaches it by hand when asked,
 * and defers to bind. bind resolves each view by ID and constructs the binding only when every one
 * is present; otherwise it reports the first missing ID.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class BatteryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space batterySpace;

  /**
   * Same object as rootView, filled in bind from a cast of the root rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout binded;

  @NonNull
  public final AppCompatTextView blankSpace;

  @NonNull
  public final ProgressBar cover;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final Space spaceCoverEb;

  @NonNull
  public final Space spaceCoverSt;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final AppCompatTextView textPercent;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewCoverBackground;

  private BatteryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Space batterySpace,
      @NonNull ConstraintLayout binded, @NonNull AppCompatTextView blankSpace,
      @NonNull ProgressBar cover, @NonNull Space endSpace, @NonNull Space spaceCoverEb,
      @NonNull Space spaceCoverSt, @NonNull Space startSpace, @NonNull AppCompatTextView textPercent,
      @NonNull View viewCoverBackground) {
    this.rootView = rootView;
    this.batterySpace = batterySpace;
    this.binded = binded;
    this.blankSpace = blankSpace;
    this.cover = cover;
    this.endSpace = endSpace;
    this.spaceCoverEb = spaceCoverEb;
    this.spaceCoverSt = spaceCoverSt;
    this.startSpace = startSpace;
    this.textPercent = textPercent;
    this.viewCoverBackground = viewCoverBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent and false, so the view is returned
    // unattached; passing true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.battery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and id always holds the ID last tried; e.g. if
      // text_percent is absent, the seven earlier views are found, the break leaves id at
      // R.id.text_percent, and view_cover_background is never checked.
      id = R.id.battery_space;
      Space batterySpace = ViewBindings.findChildViewById(rootView, id);
      if (batterySpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, before the remaining lookups, so a root of
      // another type throws ClassCastException rather than producing the missing-view error.
      ConstraintLayout binded = (ConstraintLayout) rootView;

      id = R.id.blank_space;
      AppCompatTextView blankSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankSpace == null) {
        break missingId;
      }

      id = R.id.cover;
      ProgressBar cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.space_cover_eb;
      Space spaceCoverEb = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoverEb == null) {
        break missingId;
      }

      id = R.id.space_cover_st;
      Space spaceCoverSt = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoverSt == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.text_percent;
      AppCompatTextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.view_cover_background;
      View viewCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverBackground == null) {
        break missingId;
      }

      return new BatteryLayoutBinding((ConstraintLayout) rootView, batterySpace, binded, blankSpace,
          cover, endSpace, spaceCoverEb, spaceCoverSt, startSpace, textPercent,
          viewCoverBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException whose message carries the resolved name, so
    // callers catching other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
