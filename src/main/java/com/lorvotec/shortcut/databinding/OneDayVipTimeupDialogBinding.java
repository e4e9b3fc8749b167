/*
 * Binds the views of the one_day_vip_timeup_dialog layout to typed fields. inflate builds the view
 * tree from that layout and ends in bind. bind looks up fourteen required child views under the
 * root, casts the root to ConstraintLayout and hands everything to the private constructor. A
 * binding exists only once every listed view was found; if one is absent, bind throws before any
 * object is made. Callers either call inflate, or call bind on a tree they inflated themselves,
 * then reach the views through the public final fields and getRoot.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * All references are final and fixed at construction, so each field points at the same view object
 * for the lifetime of the binding, and nothing here searches the tree again.
 */
public final class OneDayVipTimeupDialogBinding implements ViewBinding {
  /**
   * getRoot returns this root; it is typed as ConstraintLayout because bind casts the inflated
   * root to that class, which throws ClassCastException if the layout's root is any other view
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOneDayVipTimeup1;

  @NonNull
  public final ImageView ivOneDayVipTimeup2;

  @NonNull
  public final ImageView ivOneDayVipTimeup3;

  @NonNull
  public final ImageView ivOneDayVipTimeupClose;

  @NonNull
  public final ImageView ivOneDayVipTimeupTitle;

  /**
   * The element with this id must be an androidx.legacy Space; any other class fails the unchecked
   * cast when bind assigns the lookup result.
   */
  @NonNull
  public final Space spaceOneDayVipTimeupBottom;

  @NonNull
  public final TextView tvOneDayVipTimeupGo;

  @NonNull
  public final TextView tvOneDayVipTimeupTitle;

  @NonNull
  public final TextView tvOneDayVipTimeupVip1;

  @NonNull
  public final TextView tvOneDayVipTimeupVip2;

  @NonNull
  public final TextView tvOneDayVipTimeupVip3;

  @NonNull
  public final TextView tvOneDayVipTimeupVip4;

  @NonNull
  public final TextView tvOneDayVipTimeupVip5;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewOneDayVipTimeupBg;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Several parameters share a type, so the argument order in bind must match this list; a swap
   * would compile but bind the wrong views.
   */
  private OneDayVipTimeupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOneDayVipTimeup1, @NonNull ImageView ivOneDayVipTimeup2,
      @NonNull ImageView ivOneDayVipTimeup3, @NonNull ImageView ivOneDayVipTimeupClose,
      @NonNull ImageView ivOneDayVipTimeupTitle, @NonNull Space spaceOneDayVipTimeupBottom,
      @NonNull TextView tvOneDayVipTimeupGo, @NonNull TextView tvOneDayVipTimeupTitle,
      @NonNull TextView tvOneDayVipTimeupVip1, @NonNull TextView tvOneDayVipTimeupVip2,
      @NonNull TextView tvOneDayVipTimeupVip3, @NonNull TextView tvOneDayVipTimeupVip4,
      @NonNull TextView tvOneDayVipTimeupVip5, @NonNull View viewOneDayVipTimeupBg) {
    this.rootView = rootView;
    this.ivOneDayVipTimeup1 = ivOneDayVipTimeup1;
    this.ivOneDayVipTimeup2 = ivOneDayVipTimeup2;
    this.ivOneDayVipTimeup3 = ivOneDayVipTimeup3;
    this.ivOneDayVipTimeupClose = ivOneDayVipTimeupClose;
    this.ivOneDayVipTimeupTitle = ivOneDayVipTimeupTitle;
    this.spaceOneDayVipTimeupBottom = spaceOneDayVipTimeupBottom;
    this.tvOneDayVipTimeupGo = tvOneDayVipTimeupGo;
    this.tvOneDayVipTimeupTitle = tvOneDayVipTimeupTitle;
    this.tvOneDayVipTimeupVip1 = tvOneDayVipTimeupVip1;
    this.tvOneDayVipTimeupVip2 = tvOneDayVipTimeupVip2;
    this.tvOneDayVipTimeupVip3 = tvOneDayVipTimeupVip3;
    this.tvOneDayVipTimeupVip4 = tvOneDayVipTimeupVip4;
    this.tvOneDayVipTimeupVip5 = tvOneDayVipTimeupVip5;
    this.viewOneDayVipTimeupBg = viewOneDayVipTimeupBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach it wherever it is shown.
   */
  @NonNull
  public static OneDayVipTimeupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneDayVipTimeupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while attaching is left to the check below. With attachToParent true, parent must be
    // non-null or addView is called on null.
    View root = inflater.inflate(R.layout.one_day_vip_timeup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so a layout missing a required id fails with the same
    // error as a direct bind call.
    return bind(root);
  }

  /**
   * Checks each id in a fixed order and stops at the first missing one, so when several views are
   * absent only the first in this order is reported.
   */
  @NonNull
  public static OneDayVipTimeupDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Any break leaves this block without reaching the return, so control falls to the lines after
    // it with id still set to the view that was not found.
    missingId: {
      id = R.id.iv_one_day_vip_timeup_1;
      ImageView ivOneDayVipTimeup1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTimeup1 == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_timeup_2;
      ImageView ivOneDayVipTimeup2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTimeup2 == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_timeup_3;
      ImageView ivOneDayVipTimeup3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTimeup3 == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_timeup_close;
      ImageView ivOneDayVipTimeupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTimeupClose == null) {
        break missingId;
      }

      id = R.id.iv_one_day_vip_timeup_title;
      ImageView ivOneDayVipTimeupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOneDayVipTimeupTitle == null) {
        break missingId;
      }

      id = R.id.space_one_day_vip_timeup_bottom;
      Space spaceOneDayVipTimeupBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceOneDayVipTimeupBottom == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_go;
      TextView tvOneDayVipTimeupGo = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupGo == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_title;
      TextView tvOneDayVipTimeupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_vip1;
      TextView tvOneDayVipTimeupVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupVip1 == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_vip2;
      TextView tvOneDayVipTimeupVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupVip2 == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_vip3;
      TextView tvOneDayVipTimeupVip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupVip3 == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_vip4;
      TextView tvOneDayVipTimeupVip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupVip4 == null) {
        break missingId;
      }

      id = R.id.tv_one_day_vip_timeup_vip5;
      TextView tvOneDayVipTimeupVip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayVipTimeupVip5 == null) {
        break missingId;
      }

      id = R.id.view_one_day_vip_timeup_bg;
      View viewOneDayVipTimeupBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOneDayVipTimeupBg == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id exception.
      return new OneDayVipTimeupDialogBinding((ConstraintLayout) rootView, ivOneDayVipTimeup1,
          ivOneDayVipTimeup2, ivOneDayVipTimeup3, ivOneDayVipTimeupClose, ivOneDayVipTimeupTitle,
          spaceOneDayVipTimeupBottom, tvOneDayVipTimeupGo, tvOneDayVipTimeupTitle,
          tvOneDayVipTimeupVip1, tvOneDayVipTimeupVip2, tvOneDayVipTimeupVip3, tvOneDayVipTimeupVip4,
          tvOneDayVipTimeupVip5, viewOneDayVipTimeupBg);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if
    // tv_one_day_vip_timeup_vip3 is absent, the ten earlier lookups succeed, id is set to
    // R.id.tv_one_day_vip_timeup_vip3, the null check breaks, and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message carries the resource name of
    // the layout id that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
