/*
 * Declares the typed binding for the item_add_photo layout and exposes its CardView as rootLayout.
 * Every static bind and inflate overload ends in a ViewDataBinding helper called with
 * R.layout.item_add_photo. Overloads without a component use DataBindingUtil's default component.
 * Each result is cast back to this type, because the helpers return the general ViewDataBinding.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemAddPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView rootLayout;

  /**
   * The base receives the root and the local field count unchanged. The subclass must have
   * resolved rootLayout before calling this constructor.
   */
  public ItemAddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static ItemAddPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the helper binds the view as item_add_photo. The cast narrows the
    // helper's general return type.
    return (ItemAddPhotoBinding)bind(component, view, R.layout.item_add_photo);
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemAddPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view gets no layout parameters from a container and
    // is not attached.
    return (ItemAddPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_photo, null, false, component);
  }
}
