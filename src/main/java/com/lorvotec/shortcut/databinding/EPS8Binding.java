/*
 * Wraps the views of layout e_p_s_8, whose root is a RelativeLayout, in one object of typed
 * fields. Both inflate methods build that layout and then call bind. bind also accepts a root that
 * is already inflated. It looks up each of the six required children by id and hands them to the
 * private constructor. The fields are final and set once, so an instance keeps pointing at the
 * same views for its whole life.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPS8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null lookups.
   */
  private EPS8Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivBluetooth, @NonNull ImageView ivWifi,
      @NonNull FrameLayout llBluetooth, @NonNull FrameLayout llWifi,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivBluetooth = ivBluetooth;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llWifi = llWifi;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPS8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a parent and never attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPS8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand just below, so the root is added at most once.
    View root = inflater.inflate(R.layout.e_p_s_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPS8Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup leaves this labeled block early. At that point id still holds the id
    // of the failed lookup, so the message after the block names exactly that view. The checks run
    // in a fixed order: if ivBg is found but ivBgSec is not, the message names ivBgSec and the
    // later ids are never looked up.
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

      id = R.id.llWifi;
      FrameLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // The root itself serves as widgetContainer. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPS8Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivBluetooth, ivWifi,
          llBluetooth, llWifi, widgetContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
