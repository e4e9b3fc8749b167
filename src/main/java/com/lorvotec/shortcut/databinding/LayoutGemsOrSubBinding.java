/*
 * Gives typed access to the views of the layout_gems_or_sub layout: two RelativeLayout choices, an
 * image, a LinearLayout, a progress bar, three text views and a bottom view. Each static bind or
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with this layout's resource id,
 * and the result is cast to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass constructor sets each final view field exactly
 * once.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class LayoutGemsOrSubBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout gemsUnlock;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvGemsUnlock;

  @NonNull
  public final TextView tvGetVip;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final RelativeLayout vipUnlock;

  /**
   * Views must come in this order. There are two RelativeLayout and three TextView parameters, so
   * a swap between views of the same type compiles silently.
   */
  public LayoutGemsOrSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gemsUnlock, ImageView ivGems, LinearLayout llUnlock, ProgressBar loading,
      TextView tvGemsUnlock, TextView tvGetVip, TextView tvSave, View viewBottom,
      RelativeLayout vipUnlock) {
    // The superclass keeps the root and the component, and sizes its observed-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.gemsUnlock = gemsUnlock;
    this.ivGems = ivGems;
    this.llUnlock = llUnlock;
    this.loading = loading;
    this.tvGemsUnlock = tvGemsUnlock;
    this.tvGetVip = tvGetVip;
    this.tvSave = tvSave;
    this.viewBottom = viewBottom;
    this.vipUnlock = vipUnlock;
  }

  /**
   * The view passed in must be the root of an inflated layout_gems_or_sub.
   */
  public static LayoutGemsOrSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsOrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsOrSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the result is cast
    // to this type.
    return (LayoutGemsOrSubBinding)bind(component, view, R.layout.layout_gems_or_sub);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsOrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, so every view field is ready once this returns.
    return (LayoutGemsOrSubBinding)inflateInternal(inflater, R.layout.layout_gems_or_sub, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGemsOrSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, the same path as the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsOrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and its declared layout parameters are not
    // resolved against any parent.
    return (LayoutGemsOrSubBinding)inflateInternal(inflater, R.layout.layout_gems_or_sub, null, false, component);
  }
}
