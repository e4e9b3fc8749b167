/*
 * Declares typed handles to three views of the item_edit_color layout on top of the data binding
 * base class: the ImageViews color and ivSelect and the FrameLayout rootLayout. The static inflate
 * and bind methods only choose a binding component and the layout ID, and ViewDataBinding creates
 * the instance. The overloads without a component use DataBindingUtil's default, and the
 * deprecated ones take an explicit component.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemEditColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView color;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The three views are passed in already cast; _localFieldCount goes to the base class unchanged.
   */
  public ItemEditColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView color, ImageView ivSelect, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.ivSelect = ivSelect;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_edit_color into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemEditColorBinding>inflateInternal(inflater, R.layout.item_edit_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached and its root layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditColorBinding>inflateInternal(inflater, R.layout.item_edit_color, null, false, component);
  }

  public static ItemEditColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for layout item_edit_color as a ViewDataBinding; the cast
    // narrows it to this type.
    return (ItemEditColorBinding)bind(component, view, R.layout.item_edit_color);
  }
}
