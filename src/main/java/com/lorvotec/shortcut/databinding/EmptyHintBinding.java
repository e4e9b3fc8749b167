/*
 * Declares the data-binding type for layout empty_hint, with two views, hintIV and hintTitleTV.
 * Its static inflate and bind methods hand the work to ViewDataBinding, which builds the concrete
 * subclass of this type. The overloads that take no component use the default component from
 * DataBindingUtil.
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

public abstract class EmptyHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hintIV;

  @NonNull
  public final TextView hintTitleTV;

  /**
   * Called by the concrete subclass once the views have been mapped. _localFieldCount sets how
   * many observable fields the base class tracks.
   */
  public EmptyHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hintIV, TextView hintTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintIV = hintIV;
    this.hintTitleTV = hintTitleTV;
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves inflation to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EmptyHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates empty_hint and returns the binding that belongs to it, cast to this
    // type.
    return ViewDataBinding.<EmptyHintBinding>inflateInternal(inflater, R.layout.empty_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyHintBinding>inflateInternal(inflater, R.layout.empty_hint, null, false, component);
  }

  @Deprecated
  public static EmptyHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to EmptyHintBinding. This holds only if view is the root of an empty_hint
    // layout.
    return (EmptyHintBinding)bind(component, view, R.layout.empty_hint);
  }
}
