/*
 * Gives typed access to the views of the layout_gems_unlock layout: three RelativeLayouts, an
 * image, a text view and a bottom view. Each static bind or inflate overload calls
 * ViewDataBinding.bind or inflateInternal with this layout's resource id and casts the result to
 * this type. Overloads without a component argument use DataBindingUtil.getDefaultComponent(). A
 * subclass constructor fills each final view field once.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class LayoutGemsUnlockBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout gemsUnlock;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final RelativeLayout llUnlock;

  @NonNull
  public final TextView tvGemsUnlock;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final RelativeLayout vipUnlock;

  /**
   * gemsUnlock, llUnlock and vipUnlock are all RelativeLayout, so passing them in the wrong order
   * compiles but binds the wrong views.
   */
  public LayoutGemsUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gemsUnlock, ImageView ivGems, RelativeLayout llUnlock, TextView tvGemsUnlock,
      View viewBottom, RelativeLayout vipUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gemsUnlock = gemsUnlock;
    this.ivGems = ivGems;
    this.llUnlock = llUnlock;
    this.tvGemsUnlock = tvGemsUnlock;
    this.viewBottom = viewBottom;
    this.vipUnlock = vipUnlock;
  }

  /**
   * The view must be the root of an inflated layout_gems_unlock.
   */
  public static LayoutGemsUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The resource id picks the binding the library creates for the view, and the result is cast
    // to this type.
    return (LayoutGemsUnlockBinding)bind(component, view, R.layout.layout_gems_unlock);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds together, so the fields are set when this returns.
    return (LayoutGemsUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and its layout parameters are not
    // resolved.
    return (LayoutGemsUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_unlock, null, false, component);
  }
}
