/*
 * Declares the typed view fields for the activity_gems_center layout on the data binding runtime
 * instead of the plain view binding used by the other classes. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind. The instance that comes back is a concrete subclass, which fills these
 * fields through the constructor. Overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

/**
 * Abstract, so instances come from ActivityGemsCenterBindingImpl during inflation or binding, not
 * from direct construction.
 */
public abstract class ActivityGemsCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FixFocusErrorNestedScrollView nsView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final ShadowLayout slTask;

  @NonNull
  public final ShadowLayout slTop;

  @NonNull
  public final TextView tvGems;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the view
   * arguments are stored as given, without any lookup.
   */
  public ActivityGemsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, ImageView ivClose, FixFocusErrorNestedScrollView nsView, RelativeLayout rootLayout,
      RecyclerView rvTask, ShadowLayout slTask, ShadowLayout slTop, TextView tvGems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.ivClose = ivClose;
    this.nsView = nsView;
    this.rootLayout = rootLayout;
    this.rvTask = rvTask;
    this.slTask = slTask;
    this.slTop = slTop;
    this.tvGems = tvGems;
  }

  @NonNull
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view binding classes here, attachToParent is passed straight to the runtime
    // instead of being handled with addView.
    return ViewDataBinding.<ActivityGemsCenterBinding>inflateInternal(inflater, R.layout.activity_gems_center, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGemsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityGemsCenterBinding>inflateInternal(inflater, R.layout.activity_gems_center, null, false, component);
  }

  public static ActivityGemsCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGemsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding for this layout, so view must be the root of
    // an activity_gems_center tree.
    return (ActivityGemsCenterBinding)bind(component, view, R.layout.activity_gems_center);
  }
}
