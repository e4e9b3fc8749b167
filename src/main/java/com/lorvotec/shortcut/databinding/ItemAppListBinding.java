/*
 * Declares the typed binding for the item_app_list layout and exposes an icon ImageView and a name
 * TextView. All static bind and inflate overloads end in ViewDataBinding helpers keyed by
 * R.layout.item_app_list. Overloads without a component supply DataBindingUtil's default. Each
 * result is cast from the helper's general ViewDataBinding return type.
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

public abstract class ItemAppListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass must pass ivIcon and tvName already resolved from the view tree; the base
   * receives only the root and field count.
   */
  public ItemAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id so the view is bound as item_app_list, then narrows the returned type.
    return (ItemAppListBinding)bind(component, view, R.layout.item_app_list);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemAppListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_app_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attachment, the inflated view has no container layout parameters.
    return (ItemAppListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_app_list, null, false, component);
  }
}
