/*
 * Declares typed handles to the twelve views of the item_change_icon layout on top of the data
 * binding base class; the views include a checkbox, two CardViews, install and unlock controls and
 * a ProgressBar. The static inflate and bind methods only pick a binding component and the layout
 * ID, then delegate to ViewDataBinding, which creates the instance. ItemChangeIconBindingImpl
 * fills the view fields through the constructor. Overloads without a component argument use
 * DataBindingUtil's default component, and the overloads that take one are marked deprecated.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final GradientTextView btnInstall;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final AppCompatCheckBox cb;

  @NonNull
  public final CardView cvAppIcon;

  @NonNull
  public final CardView cvChangeIcon;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivChangeIcon;

  @NonNull
  public final AppCompatImageView ivConvert;

  @NonNull
  public final AppCompatImageView ivIconEdit;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Subclasses pass each view already cast to its field type. _localFieldCount goes to the base
   * class unchanged as the number of observable fields it tracks, and ItemChangeIconBindingImpl
   * passes 0.
   */
  public ItemChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, GradientTextView btnInstall, LinearLayout btnUnlock, AppCompatCheckBox cb,
      CardView cvAppIcon, CardView cvChangeIcon, AppCompatImageView ivAppIcon,
      AppCompatImageView ivChangeIcon, AppCompatImageView ivConvert, AppCompatImageView ivIconEdit,
      ProgressBar lvLoading, TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.btnInstall = btnInstall;
    this.btnUnlock = btnUnlock;
    this.cb = cb;
    this.cvAppIcon = cvAppIcon;
    this.cvChangeIcon = cvChangeIcon;
    this.ivAppIcon = ivAppIcon;
    this.ivChangeIcon = ivChangeIcon;
    this.ivConvert = ivConvert;
    this.ivIconEdit = ivIconEdit;
    this.lvLoading = lvLoading;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the deprecated four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_change_icon into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<ItemChangeIconBinding>inflateInternal(inflater, R.layout.item_change_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached, so its root layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChangeIconBinding>inflateInternal(inflater, R.layout.item_change_icon, null, false, component);
  }

  public static ItemChangeIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChangeIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for layout item_change_icon and returns it as a
    // ViewDataBinding; the cast narrows it to this type.
    return (ItemChangeIconBinding)bind(component, view, R.layout.item_change_icon);
  }
}
