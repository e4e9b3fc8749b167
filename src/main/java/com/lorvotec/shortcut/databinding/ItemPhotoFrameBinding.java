/*
 * Gives typed access to the three views of the item_photo_frame layout (a background view, a frame
 * image and the root card) and supplies static factories that build such a binding. The
 * non-deprecated bind and inflate overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those overloads pass R.layout.item_photo_frame to
 * ViewDataBinding, which creates the concrete subclass; that subclass passes the views in through
 * the constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemPhotoFrameBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final CardView rootLayout;

  /**
   * Each view field is final and assigned once here, from views the subclass has already found in
   * the inflated hierarchy, in the order bgView, ivFrame, rootLayout.
   */
  public ItemPhotoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ImageView ivFrame, CardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.ivFrame = ivFrame;
    this.rootLayout = rootLayout;
  }

  public static ItemPhotoFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if ViewDataBinding.bind returns the binding class registered for
    // item_photo_frame.
    return (ItemPhotoFrameBinding)bind(component, view, R.layout.item_photo_frame);
  }

  @Deprecated
  @NonNull
  public static ItemPhotoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPhotoFrameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view detached, so the layout's root
    // parameters are not resolved against any parent.
    return (ItemPhotoFrameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_frame, null, false, component);
  }
}
