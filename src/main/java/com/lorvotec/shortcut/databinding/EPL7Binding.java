/*
 * View-binding holder for the e_p_l_7 layout, whose RelativeLayout root carries two ProgressBars,
 * three ImageViews, five layout containers and two TextClocks. inflate inflates the layout
 * unattached, optionally adds it to the parent, and hands the root to bind. bind resolves twelve
 * child ids in a fixed order, stops at the first null and throws a NullPointerException naming it;
 * otherwise the private constructor stores the references. The root is reachable both through
 * getRoot and as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPL7Binding implements ViewBinding {
  /**
   * Same object as widgetContainer; this is what getRoot returns.
   */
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
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBrightness;

  /**
   * Declared FrameLayout, unlike llBattery, llBrightness and llTime; if the view with this id is
   * another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llHour;

  @NonNull
  public final FrameLayout llMinute;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextClock tvDay;

  @NonNull
  public final TextClock tvWeek;

  /**
   * Not found by id: bind assigns the root view itself.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private EPL7Binding(@NonNull RelativeLayout rootView, @NonNull ProgressBar batteryProgress,
      @NonNull ProgressBar brightnessProgress, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivWifi, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llBrightness, @NonNull FrameLayout llHour,
      @NonNull FrameLayout llMinute, @NonNull LinearLayout llTime, @NonNull TextClock tvDay,
      @NonNull TextClock tvWeek, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.brightnessProgress = brightnessProgress;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivWifi = ivWifi;
    this.llBattery = llBattery;
    this.llBrightness = llBrightness;
    this.llHour = llHour;
    this.llMinute = llMinute;
    this.llTime = llTime;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated tree is not attached anywhere.
   */
  @NonNull
  public static EPL7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPL7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams but attachToRoot is false; with attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.e_p_l_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPL7Binding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the first missing view.
    int id;
    // Lookups run in written order. If ivWifi and tvWeek are both missing, the exception names
    // ivWifi and the later lookups never run.
    missingId: {
      id = R.id.batteryProgress;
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

      id = R.id.llBrightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.llHour;
      FrameLayout llHour = ViewBindings.findChildViewById(rootView, id);
      if (llHour == null) {
        break missingId;
      }

      id = R.id.llMinute;
      FrameLayout llMinute = ViewBindings.findChildViewById(rootView, id);
      if (llMinute == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextClock tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException before the constructor is reached.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      // rootView is passed twice, as the private root and as widgetContainer.
      return new EPL7Binding((RelativeLayout) rootView, batteryProgress, brightnessProgress, ivBg,
          ivBluetooth, ivWifi, llBattery, llBrightness, llHour, llMinute, llTime, tvDay, tvWeek,
          widgetContainer);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
