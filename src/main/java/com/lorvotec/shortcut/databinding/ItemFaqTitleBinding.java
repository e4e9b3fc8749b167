/*
 * Declares the data-binding type for the item_faq_title layout, which exposes a single tvTitle
 * view. The non-deprecated inflate and bind methods fill in DataBindingUtil's default component
 * and forward to the overloads that take one explicitly. Those overloads call ViewDataBinding's
 * inflateInternal or bind with this layout's resource ID, and the framework creates the concrete
 * instance.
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

public abstract class ItemFaqTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses call this after mapping views; _localFieldCount, the number of observable fields
   * tracked, is passed on to ViewDataBinding unchanged.
   */
  public ItemFaqTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload when that overload
    // is given the same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFaqTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFaqTitleBinding>inflateInternal(inflater, R.layout.item_faq_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFaqTitleBinding>inflateInternal(inflater, R.layout.item_faq_title, null, false, component);
  }

  @Deprecated
  public static ItemFaqTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component before the view, along with this layout's ID, and
    // its result is cast to this type.
    return (ItemFaqTitleBinding)bind(component, view, R.layout.item_faq_title);
  }
}
