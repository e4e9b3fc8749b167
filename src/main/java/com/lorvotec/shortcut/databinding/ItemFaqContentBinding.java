/*
 * Declares the data-binding type for the item_faq_content layout and exposes its divider and
 * tvContent views. Concrete instances come from ViewDataBinding's inflateInternal and bind, which
 * receive this layout's resource ID. The non-deprecated factories supply DataBindingUtil's default
 * component and forward to the overloads that take a component explicitly.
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

public abstract class ItemFaqContentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses call this after mapping the view tree; _localFieldCount, the number of observable
   * fields the subclass tracks, is passed straight to ViewDataBinding.
   */
  public ItemFaqContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemFaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that do not supply one get the same result as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFaqContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFaqContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFaqContentBinding>inflateInternal(inflater, R.layout.item_faq_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFaqContentBinding>inflateInternal(inflater, R.layout.item_faq_content, null, false, component);
  }

  @Deprecated
  public static ItemFaqContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, plus this layout's ID;
    // its result is cast to this type.
    return (ItemFaqContentBinding)bind(component, view, R.layout.item_faq_content);
  }
}
