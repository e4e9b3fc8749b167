/*
 * Gives typed access to the views of the e_p_m_8 layout. inflate inflates the layout and hands its
 * root to bind; bind can also wrap an existing root. bind looks up ten child views by ID in a
 * fixed order, leaves through the labeled block on the first one not found, and throws an
 * exception that names it, so a returned binding has no null field. The root view is kept as both
 * rootView, returned by getRoot, and widgetContainer.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPM8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llMobile;

  /**
   * Here llTime is a FrameLayout, unlike in the layouts where it is a LinearLayout. The element in
   * this layout must match, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Only bind calls this constructor, after every lookup succeeds. ivBg, ivBgSec, ivBluetooth,
   * ivMoble and ivWifi are all ImageViews, so a reordering in bind's call would compile but bind
   * the wrong views.
   */
  private EPM8Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivBluetooth, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth, @NonNull FrameLayout llMobile,
      @NonNull FrameLayout llTime, @NonNull FrameLayout llWifi, @NonNull TextClock tvTime,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivBluetooth = ivBluetooth;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llMobile = llMobile;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvTime = tvTime;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPM8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPM8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root and not the parent,
    // which bind needs. Attaching is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_p_m_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPM8Binding bind(@NonNull View rootView) {
    int id;
    // id records the ID being checked. When a lookup returns null, the break jumps past the
    // return, and the message names that ID. If both ivBgSec and tvTime were absent, ivBgSec would
    // be reported because it is checked second.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSec;
      ImageView ivBgSec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSec == null) {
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

      id = R.id.llBluetooth;
      FrameLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llMobile;
      FrameLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llTime;
      FrameLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWifi;
      FrameLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. It runs only
      // after all ten child lookups have passed.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPM8Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivBluetooth, ivMoble, ivWifi,
          llBluetooth, llMobile, llTime, llWifi, tvTime, widgetContainer);
    }
    // The resource name, in package:type/entry form, makes the failing ID readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
