/*
 * Data-binding base class for the item_icon_success layout, giving typed access to its single icon
 * view. Each inflate and bind overload passes this layout's id to ViewDataBinding's
 * inflateInternal or bind. The two-argument and three-argument forms fall back to the default
 * binding component. The object that comes back is an ItemIconSuccessBindingImpl, which supplies
 * ivIcon through this constructor.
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

public abstract class ItemIconSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * _localFieldCount goes to the base class as the number of observed fields, and ivIcon is kept
   * as given.
   */
  public ItemIconSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static ItemIconSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed on untouched, so the caller controls whether the
    // inflated view is added to root.
    return ViewDataBinding.<ItemIconSuccessBinding>inflateInternal(inflater, R.layout.item_icon_success, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the inflated view is not attached and gets no parent layout params.
    return ViewDataBinding.<ItemIconSuccessBinding>inflateInternal(inflater, R.layout.item_icon_success, null, false, component);
  }

  public static ItemIconSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, which holds only when the view is the root of an
    // item_icon_success layout.
    return (ItemIconSuccessBinding)bind(component, view, R.layout.item_icon_success);
  }
}
