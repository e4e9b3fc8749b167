/*
 * Data-binding base class for the item_home_themes layout, giving typed access to its two image
 * views. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout's id. Each one uses the default binding component unless a component is passed in.
 * The returned object is an ItemHomeThemesBindingImpl, which fills in the fields through the
 * constructor here.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemHomeThemesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWallpaper;

  /**
   * _localFieldCount is passed on to the base class as the number of observed fields. The views
   * are stored exactly as they are given.
   */
  public ItemHomeThemesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVip, ImageView ivWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.ivWallpaper = ivWallpaper;
  }

  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot are passed on unchanged, so whether the view is attached follows
    // the caller's flags.
    return ViewDataBinding.<ItemHomeThemesBinding>inflateInternal(inflater, R.layout.item_home_themes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root has no parent layout params.
    return ViewDataBinding.<ItemHomeThemesBinding>inflateInternal(inflater, R.layout.item_home_themes, null, false, component);
  }

  public static ItemHomeThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to be the root of an inflated
    // item_home_themes layout.
    return (ItemHomeThemesBinding)bind(component, view, R.layout.item_home_themes);
  }
}
