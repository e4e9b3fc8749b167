/*
 * Declares the typed binding for the item_banner layout. It exposes a RatioImageView and two
 * StrokeTextViews for the title and the content. All static bind and inflate overloads end in
 * ViewDataBinding helpers with R.layout.item_banner. A missing component is replaced by
 * DataBindingUtil's default. The helper's general result is cast back to this type.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.RatioImageView;
import com.lorvotec.widget.extension.StrokeTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final StrokeTextView tvContent;

  @NonNull
  public final StrokeTextView tvTitle;

  /**
   * The parameter order is image, content, then title. A subclass must pass the content view
   * before the title view or the two fields are swapped.
   */
  public ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView ivImage, StrokeTextView tvContent, StrokeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static ItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as item_banner by layout id and narrows the result type.
    return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no container layout
    // parameters.
    return (ItemBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner, null, false, component);
  }
}
