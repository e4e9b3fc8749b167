/*
 * Gives typed access to the views of the layout_gems_unlock_bottom_ad layout: three
 * RelativeLayouts, an image, a text view and a bottom view. Each static bind or inflate overload
 * routes to ViewDataBinding.bind or inflateInternal with this layout's resource id and casts the
 * result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass constructor assigns each final view field
 * once.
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

public abstract class LayoutGemsUnlockBottomAdBinding extends ViewDataBinding {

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
   * gemsUnlock, llUnlock and vipUnlock share the RelativeLayout type, so an order mistake among
   * them still compiles.
   */
  public LayoutGemsUnlockBottomAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout gemsUnlock, ImageView ivGems, RelativeLayout llUnlock,
      TextView tvGemsUnlock, View viewBottom, RelativeLayout vipUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gemsUnlock = gemsUnlock;
    this.ivGems = ivGems;
    this.llUnlock = llUnlock;
    this.tvGemsUnlock = tvGemsUnlock;
    this.viewBottom = viewBottom;
    this.vipUnlock = vipUnlock;
  }

  /**
   * The view must be the root of an inflated layout_gems_unlock_bottom_ad.
   */
  public static LayoutGemsUnlockBottomAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsUnlockBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsUnlockBottomAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, and the result is cast to this type.
    return (LayoutGemsUnlockBottomAdBinding)bind(component, view, R.layout.layout_gems_unlock_bottom_ad);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, so the view fields are set on return.
    return (LayoutGemsUnlockBottomAdBinding)inflateInternal(inflater, R.layout.layout_gems_unlock_bottom_ad, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGemsUnlockBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsUnlockBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and its declared layout parameters go
    // unresolved.
    return (LayoutGemsUnlockBottomAdBinding)inflateInternal(inflater, R.layout.layout_gems_unlock_bottom_ad, null, false, component);
  }
}
