/*
 * Gives typed access to the views of item_scroll_themes_new: a root ConstraintLayout, a
 * RatioCardView, a preview image inside it and a Lottie progress animation. It also supplies
 * static factories that create the binding. The non-deprecated bind and inflate overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those pass
 * R.layout.item_scroll_themes_new to ViewDataBinding, whose concrete subclass assigns the final
 * fields through this constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemScrollThemesNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RatioCardView ratioCardView;

  /**
   * Argument order is container, ivPreview, progressBar, ratioCardView. The subclass passes its
   * slots 0, 2, 3, 1 to fit it.
   */
  public ItemScrollThemesNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView ivPreview, LottieAnimationView progressBar,
      RatioCardView ratioCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.ratioCardView = ratioCardView;
  }

  public static ItemScrollThemesNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScrollThemesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScrollThemesNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the class generated for
    // item_scroll_themes_new.
    return (ItemScrollThemesNewBinding)bind(component, view, R.layout.item_scroll_themes_new);
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here. The layout id fixes the concrete binding created.
    return (ItemScrollThemesNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scroll_themes_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScrollThemesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the container view.
    return (ItemScrollThemesNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scroll_themes_new, null, false, component);
  }
}
