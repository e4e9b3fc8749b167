/*
 * Gives typed access to the item_pick_photo layout's views: a delete FrameLayout, a photo image
 * and a card. It also supplies static factories that produce the binding. The plain bind and
 * inflate overloads add DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those pass R.layout.item_pick_photo to ViewDataBinding, which instantiates the
 * concrete subclass; that subclass fills the final fields through the constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemPickPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivDel;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CardView rootLayout;

  /**
   * Parameter order is ivDel, ivPhoto, rootLayout. The subclass must pass its array slots in this
   * order, not in slot order.
   */
  public ItemPickPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ivDel, ImageView ivPhoto, CardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
    this.rootLayout = rootLayout;
  }

  public static ItemPickPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning the class generated for item_pick_photo.
    return (ItemPickPhotoBinding)bind(component, view, R.layout.item_pick_photo);
  }

  @Deprecated
  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root. The layout id fixes
    // which binding type comes back.
    return (ItemPickPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller must add the resulting root view
    // itself.
    return (ItemPickPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_photo, null, false, component);
  }
}
