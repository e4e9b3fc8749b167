/*
 * Gives typed access to the single TextView of the item_settings layout and supplies static
 * factories that build the binding. The plain bind and inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those hand
 * R.layout.item_settings to ViewDataBinding, which constructs the concrete binding and supplies
 * tvItem through the constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  /**
   * tvItem is final and set once here from a view already located in the inflated layout.
   */
  public ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires ViewDataBinding.bind to return the class registered for item_settings.
    return (ItemSettingsBinding)bind(component, view, R.layout.item_settings);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads reach this call; attachToRoot decides whether root receives the
    // inflated view.
    return (ItemSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the resulting view to a hierarchy.
    return (ItemSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }
}
