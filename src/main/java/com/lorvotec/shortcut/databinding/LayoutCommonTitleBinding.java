/*
 * Abstract data-binding base for layout_common_title, exposing the back frame, a custom image, the
 * title RelativeLayout and a GradientTextView as fields. Each inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Because the
 * class is abstract, the returned instance is a concrete subclass such as
 * LayoutCommonTitleBindingImpl, which finds the views and fills the fields through the public
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class LayoutCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Subclasses pass in the views they found. _localFieldCount is the number of observed local
   * fields the subclass tracks, and it is forwarded unchanged to ViewDataBinding.
   */
  public LayoutCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, ImageView ivCustom, RelativeLayout rlTitle, GradientTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.ivCustom = ivCustom;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_common_title and attaches to root itself when
    // attachToRoot is true, then returns the binding for the inflated view.
    return ViewDataBinding.<LayoutCommonTitleBinding>inflateInternal(inflater, R.layout.layout_common_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attachment, so the caller must add the root view
    // somewhere.
    return ViewDataBinding.<LayoutCommonTitleBinding>inflateInternal(inflater, R.layout.layout_common_title, null, false, component);
  }

  public static LayoutCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind for this layout id is cast to this type. The view must come from
    // layout_common_title for the cast to hold.
    return (LayoutCommonTitleBinding)bind(component, view, R.layout.layout_common_title);
  }
}
