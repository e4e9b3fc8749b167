/*
 * Declares typed handles to the fourteen views of the item_custom_icon layout on top of the data
 * binding base class. The views include app and custom icon cards, name labels with an edit icon,
 * an add-photo FrameLayout, install and unlock controls and a ProgressBar. Static inflate and bind
 * calls choose a binding component and the layout ID and leave construction to ViewDataBinding,
 * and ItemCustomIconBindingImpl fills the fields through the constructor. Overloads without a
 * component use DataBindingUtil's default, and the overloads that take one are marked deprecated.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemCustomIconBinding extends ViewDataBinding {
  @NonNull
  public final GradientTextView btnInstall;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final CardView cvAppIcon;

  @NonNull
  public final CardView cvCustomIcon;

  @NonNull
  public final FrameLayout flAddPhoto;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivConvert;

  @NonNull
  public final AppCompatImageView ivCustomIcon;

  @NonNull
  public final FrameLayout ivDel;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvConvertName;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Each view arrives already cast by the subclass. _localFieldCount goes straight to the base
   * class as the number of observable fields to track, and ItemCustomIconBindingImpl passes 0.
   */
  public ItemCustomIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientTextView btnInstall, LinearLayout btnUnlock, CardView cvAppIcon,
      CardView cvCustomIcon, FrameLayout flAddPhoto, AppCompatImageView ivAppIcon,
      AppCompatImageView ivConvert, AppCompatImageView ivCustomIcon, FrameLayout ivDel,
      ImageView ivEditName, ProgressBar lvLoading, TextView tvAppName, TextView tvConvertName,
      TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstall = btnInstall;
    this.btnUnlock = btnUnlock;
    this.cvAppIcon = cvAppIcon;
    this.cvCustomIcon = cvCustomIcon;
    this.flAddPhoto = flAddPhoto;
    this.ivAppIcon = ivAppIcon;
    this.ivConvert = ivConvert;
    this.ivCustomIcon = ivCustomIcon;
    this.ivDel = ivDel;
    this.ivEditName = ivEditName;
    this.lvLoading = lvLoading;
    this.tvAppName = tvAppName;
    this.tvConvertName = tvConvertName;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static ItemCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated four-argument form, which
    // makes the actual call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_custom_icon, attaching it to root only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<ItemCustomIconBinding>inflateInternal(inflater, R.layout.item_custom_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view is not attached and its root layout params are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomIconBinding>inflateInternal(inflater, R.layout.item_custom_icon, null, false, component);
  }

  public static ItemCustomIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for layout item_custom_icon as a ViewDataBinding; the
    // cast narrows it to this class.
    return (ItemCustomIconBinding)bind(component, view, R.layout.item_custom_icon);
  }
}
