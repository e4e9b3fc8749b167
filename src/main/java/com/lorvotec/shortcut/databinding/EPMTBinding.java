/*
 * Wraps the e_p_m_t layout so callers get its views as typed final fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up thirteen child views by id and
 * either builds the binding from them or throws, naming the first id it could not find. The root
 * must be a RelativeLayout and serves both as getRoot's result and as widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPMTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextClock tvMonth;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  /**
   * Holds the root view again, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Only bind reaches this constructor, so each stored view has already passed a null check.
   */
  private EPMTBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLocation, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llWifi, @NonNull TextClock tvMonth,
      @NonNull TextClock tvTime, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivLocation = ivLocation;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llLocation = llLocation;
    this.llMobile = llMobile;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvMonth = tvMonth;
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
  public static EPMTBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPMTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false keeps the root detached so this call returns the layout root itself,
    // which bind needs; attaching is done separately just below.
    View root = inflater.inflate(R.layout.e_p_m_t, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPMTBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break here skips the return and falls through to the throw. Lookups go in field order,
    // so with both ivLocation and tvWeek absent only ivLocation is reported.
    missingId: {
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

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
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

      id = R.id.tvMonth;
      TextClock tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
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

      // Cast rather than looked up, since the lookup helper searches only below the root; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPMTBinding((RelativeLayout) rootView, ivBg, ivBluetooth, ivLocation, ivMoble,
          ivWifi, llBluetooth, llLocation, llMobile, llTime, llWifi, tvMonth, tvTime, tvWeek,
          widgetContainer);
    }
    // id holds whichever id failed last, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no caller must catch it, but any one absent id makes every bind of this layout
    // fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
