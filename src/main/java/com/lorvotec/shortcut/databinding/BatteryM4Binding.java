/*
 * Binds the battery_m_4 layout, a RelativeLayout root with a FrameLayout, six ImageViews and two
 * TextViews, to final fields. The inflate overloads and bind follow one path: inflate detached,
 * optionally addView to the parent, then bind checks the nine children one by one and builds the
 * binding only if none is missing. The first absent child ends the search and is named in a
 * NullPointerException. widgetContainer is the root again rather than a found child.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class BatteryM4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is looked up first, so when it is absent along with others, the error names
   * flProgress.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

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

  /**
   * This view is looked up last, so a missing tvModel is reported only after all eight other
   * children have resolved.
   */
  @NonNull
  public final TextView tvModel;

  @NonNull
  public final RelativeLayout widgetContainer;

  private BatteryM4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flProgress,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBg, @NonNull ImageView ivBg1,
      @NonNull ImageView ivBg2, @NonNull ImageView ivBg3, @NonNull ImageView ivBg4,
      @NonNull TextView tvBattery, @NonNull TextView tvModel,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryM4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryM4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_m_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryM4Binding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning a complete binding or by break, so the
    // statements after it form the only error path.
    missingId: {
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

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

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

      // The root is cast without a lookup; with any root other than a RelativeLayout this throws
      // ClassCastException even though every child was found.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new BatteryM4Binding((RelativeLayout) rootView, flProgress, ivBattery, ivBg, ivBg1,
          ivBg2, ivBg3, ivBg4, tvBattery, tvModel, widgetContainer);
    }
    // The ID carried out of the block is turned into its resource name; e.g. a break at the ivBg2
    // check yields a message ending in id/ivBg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
