/*
 * Gives typed access to the views of the e_p_l_t layout so callers need no repeated ID lookups. A
 * caller gets an instance from inflate, which inflates the layout and passes its root to bind, or
 * calls bind directly on a root view it already has. bind looks up twenty-three child views by ID
 * in a fixed order and stops at the first one that is absent, so any binding it returns has every
 * field set. The root view is held twice: once for getRoot and once as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPLTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar batteryProgress;

  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBluetooth;

  /**
   * Unlike the other ll fields, this one is typed as RelativeLayout. The element with this ID in
   * the layout must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBrightness;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBrightness;

  /**
   * tvMonth, tvTime and tvWeek are typed as TextClock rather than TextView, so their layout
   * elements must be TextClock or a subclass of it.
   */
  @NonNull
  public final TextClock tvMonth;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view. Many
   * parameters share a type, so swapping two ProgressBars or TextViews here would still compile
   * but would wire the wrong views.
   */
  private EPLTBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar batteryProgress,
      @NonNull ProgressBar brightnessProgress, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull LinearLayout llBattery, @NonNull LinearLayout llBluetooth,
      @NonNull RelativeLayout llBrightness, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llMobile, @NonNull LinearLayout llStorage, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llWifi, @NonNull ProgressBar storageProgress,
      @NonNull TextView tvBattery, @NonNull TextView tvBrightness, @NonNull TextClock tvMonth,
      @NonNull TextView tvProgress, @NonNull TextView tvRom, @NonNull TextClock tvTime,
      @NonNull TextClock tvWeek, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.brightnessProgress = brightnessProgress;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivLocation = ivLocation;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBattery = llBattery;
    this.llBluetooth = llBluetooth;
    this.llBrightness = llBrightness;
    this.llLocation = llLocation;
    this.llMobile = llMobile;
    this.llStorage = llStorage;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.storageProgress = storageProgress;
    this.tvBattery = tvBattery;
    this.tvBrightness = tvBrightness;
    this.tvMonth = tvMonth;
    this.tvProgress = tvProgress;
    this.tvRom = tvRom;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no LayoutParams generated from a container and is not attached
   * to anything; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EPLTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPLTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attachToRoot is
    // false. With true, inflate would return the parent instead of the layout's root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.e_p_l_t, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPLTBinding bind(@NonNull View rootView) {
    // This holds the ID most recently tried. After a break it still names the view that was not
    // found, which the message below relies on.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at the end. Only the path
    // where every view is found returns from inside it.
    missingId: {
      id = R.id.batteryProgress;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID. Checks run in this order, so if both ivBg and tvWeek were absent, ivBg would be
      // the one reported.
      ProgressBar batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.brightnessProgress;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivMoble;
      ImageView ivMoble = ViewBindings.findChildViewById(rootView, id);
      if (ivMoble == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llBattery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llBrightness;
      RelativeLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llStorage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.storageProgress;
      ProgressBar storageProgress = ViewBindings.findChildViewById(rootView, id);
      if (storageProgress == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextClock tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout. It runs
      // only after all twenty-three lookups succeed, so a missing child is reported before a wrong
      // root type would be.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPLTBinding((RelativeLayout) rootView, batteryProgress, brightnessProgress, ivBg,
          ivBluetooth, ivLocation, ivMoble, ivWifi, llBattery, llBluetooth, llBrightness,
          llLocation, llMobile, llStorage, llTime, llWifi, storageProgress, tvBattery, tvBrightness,
          tvMonth, tvProgress, tvRom, tvTime, tvWeek, widgetContainer);
    }
    // getResourceName gives the package:type/entry form, so a failed tvRom check yields a name
    // ending in id/tvRom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
