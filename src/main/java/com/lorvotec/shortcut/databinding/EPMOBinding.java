/*
 * Wraps the e_p_m_o layout so callers get its views as typed final fields instead of looking each
 * one up. Both inflate overloads lead to bind, which looks up twenty child views by id. bind stops
 * at the first view it cannot find and throws an exception that names it; if all are found, it
 * hands every view to the private constructor. The layout's root must be a RelativeLayout, and it
 * fills both the private rootView returned by getRoot and the public widgetContainer field.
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

/**
 * Every field is final and set once, so a binding keeps the same view references for as long as it
 * lives; re-inflating the layout needs a new binding.
 */
public final class EPMOBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as widgetContainer, so a change made through either
   * reference changes one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar batteryProgress;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBrightness;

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

  /**
   * Not a separate child: bind fills it with the root itself, so it is never a descendant of
   * rootView.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, and only bind calls it, so every argument has already passed a null check before it
   * is stored.
   */
  private EPMOBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar batteryProgress,
      @NonNull ImageView ivBg, @NonNull ImageView ivBluetooth, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull LinearLayout llBattery, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llBrightness, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llStorage, @NonNull LinearLayout llTime, @NonNull LinearLayout llWifi,
      @NonNull ProgressBar storageProgress, @NonNull TextView tvBattery,
      @NonNull TextView tvBrightness, @NonNull TextClock tvMonth, @NonNull TextView tvProgress,
      @NonNull TextView tvRom, @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBattery = llBattery;
    this.llBluetooth = llBluetooth;
    this.llBrightness = llBrightness;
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

  @NonNull
  public static EPMOBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no parent from which to build layout params for the
    // root; the root's layout_ attributes then have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPMOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root,
    // while false keeps the root detached; with true, inflate would return the parent instead of
    // the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.e_p_m_o, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException before
      // bind ever runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPMOBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break always reaches the throw below; only the return inside
    // it avoids the exception. The lookups run in field order and stop at the first miss, so only
    // one id is reported: if both ivWifi and tvRom are absent, the message names ivWifi.
    missingId: {
      id = R.id.batteryProgress;
      // findChildViewById searches the root's children and their descendants, so a view whose id
      // matches only the root itself is not found here.
      ProgressBar batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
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
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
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

      // No lookup is needed for the root; this cast throws ClassCastException if the layout's top
      // view is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPMOBinding((RelativeLayout) rootView, batteryProgress, ivBg, ivBluetooth, ivMoble,
          ivWifi, llBattery, llBluetooth, llBrightness, llMobile, llStorage, llTime, llWifi,
          storageProgress, tvBattery, tvBrightness, tvMonth, tvProgress, tvRom, tvTime, tvWeek,
          widgetContainer);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout that lacks any one of
    // these ids fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
