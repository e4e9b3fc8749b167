/*
 * Binds the e_p_l_o layout. It holds two progress bars, five images, eight row containers, five
 * text labels and three clocks, so code can fill in the widget without repeated findViewById
 * calls. The inflate methods create the layout and pass it to bind, and bind can also wrap a root
 * that already exists. bind checks twenty-two child ids in a fixed order. It returns a binding
 * only if every one is found, and otherwise throws naming the first one missing. The root
 * RelativeLayout doubles as widgetContainer.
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

public final class EPLOBinding implements ViewBinding {
  /**
   * The same object as widgetContainer; getRoot returns it.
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
  public final ImageView ivLocation;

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
   * Filled in from the root view itself rather than by a child lookup, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so callers must go through bind or inflate, which guarantee every argument is
   * non-null.
   */
  private EPLOBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar batteryProgress,
      @NonNull ImageView ivBg, @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMoble, @NonNull ImageView ivWifi, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llStorage, @NonNull LinearLayout llTime, @NonNull LinearLayout llWifi,
      @NonNull ProgressBar storageProgress, @NonNull TextView tvBattery,
      @NonNull TextView tvBrightness, @NonNull TextClock tvMonth, @NonNull TextView tvProgress,
      @NonNull TextView tvRom, @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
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

  @NonNull
  public static EPLOBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The root's layout params are therefore not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPLOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, because attaching is done explicitly below. When
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.e_p_l_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind check runs over the fresh hierarchy.
    return bind(root);
  }

  @NonNull
  public static EPLOBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labelled block used as an early exit. Each step writes the id before searching, so after a
    // break, id holds the id of the missing view. Only the first gap in this order is reported.
    // For example, if the twenty-one views up to tvTime are all found but tvWeek is absent, the
    // block ends with id equal to R.id.tvWeek, even if other views were also missing.
    missingId: {
      id = R.id.batteryProgress;
      // findChildViewById gives null for an id it cannot find. A view with a matching id but
      // another type fails the cast on assignment with ClassCastException, not with the
      // missing-view error.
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
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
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
      // tvMonth, tvTime and tvWeek are all TextClock, so a layout that puts a plain TextView at
      // one of these ids fails the cast here.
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

      // Throws ClassCastException if the root is not a RelativeLayout. The same cast is repeated
      // for rootView in the constructor call.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      // Reached only when all twenty-two lookups succeeded, so every argument is non-null.
      return new EPLOBinding((RelativeLayout) rootView, batteryProgress, ivBg, ivBluetooth,
          ivLocation, ivMoble, ivWifi, llBattery, llBluetooth, llBrightness, llLocation, llMobile,
          llStorage, llTime, llWifi, storageProgress, tvBattery, tvBrightness, tvMonth, tvProgress,
          tvRom, tvTime, tvWeek, widgetContainer);
    }
    // Runs only after a break. The resource name has the package:type/entry form, so the tvWeek
    // example gives a message ending in ":id/tvWeek". The exception is a NullPointerException, so
    // callers catching other types will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
