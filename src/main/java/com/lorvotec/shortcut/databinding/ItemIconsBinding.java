/*
 * Data-binding base class for the item_icons layout, giving typed access to its preview image, its
 * vip image and its name text. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id. Overloads that take no component use the default
 * one. The subclass the library creates passes the three views into the constructor here.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemIconsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvName;

  /**
   * The three views are stored in the order given, and _localFieldCount is handed to the base
   * class as the number of observed fields.
   */
  public ItemIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPreview, ImageView ivVip, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through unchanged, so the caller decides whether the inflated view
    // is attached.
    return ViewDataBinding.<ItemIconsBinding>inflateInternal(inflater, R.layout.item_icons, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the root gets no parent layout params.
    return ViewDataBinding.<ItemIconsBinding>inflateInternal(inflater, R.layout.item_icons, null, false, component);
  }

  public static ItemIconsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to be the root of an inflated item_icons
    // layout.
    return (ItemIconsBinding)bind(component, view, R.layout.item_icons);
  }
}
