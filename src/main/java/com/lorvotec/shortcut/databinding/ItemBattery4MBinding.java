/*
 * Holds references to the views of the item_battery_4_m layout, whose root is a LinearLayout.
 * Inflating creates the tree, optionally adds it to the parent, and calls bind. bind resolves
 * eight child views by id: a progress frame, a battery icon, four background images and two text
 * views. Any missing child aborts with the name of the first absent id. The root also serves as
 * widgetContainer, so one view is reachable through two names.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemBattery4MBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivBg4;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvModel;

  /**
   * widgetContainer is the root LinearLayout itself, not a separate child. Changes to it affect
   * the whole item.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  private ItemBattery4MBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivBg3, @NonNull ImageView ivBg4, @NonNull TextView tvBattery,
      @NonNull TextView tvModel, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivBattery = ivBattery;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivBg4 = ivBg4;
    this.tvBattery = tvBattery;
    this.tvModel = tvModel;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattery4MBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattery4MBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching happens below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_battery_4_m, parent, false);
    // When true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattery4MBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still holding the id that failed.
    missingId: {
      // The eight lookups run in this order. If ivBg3 and tvModel are both missing, the error
      // names ivBg3, because checking stops at the first null.
      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The four background images are looked up separately by distinct ids, and all four must
      // exist.
      id = R.id.ivBg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivBg3;
      ImageView ivBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.ivBg4;
      ImageView ivBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg4 == null) {
        break missingId;
      }

      // The battery text and the model text are required like the images, so a layout lacking
      // either cannot be bound.
      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // Takes widgetContainer from the root by cast instead of by lookup. A root that is not a
      // LinearLayout throws ClassCastException after all eight child lookups have succeeded.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      // The root appears twice, as the private field returned by getRoot and as widgetContainer.
      return new ItemBattery4MBinding((LinearLayout) rootView, flProgress, ivBattery, ivBg1, ivBg2,
          ivBg3, ivBg4, tvBattery, tvModel, widgetContainer);
    }
    // Converts the last id tried into its resource name so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
