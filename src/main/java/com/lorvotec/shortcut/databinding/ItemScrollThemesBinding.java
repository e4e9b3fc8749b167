/*
 * Gives typed access to the four views of item_scroll_themes: a preview image, a Lottie animation
 * view named progressBar, and a RelativeLayout with a TextView for the get-theme control. It also
 * provides static factories that create the binding. The non-deprecated bind and inflate overloads
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those
 * give R.layout.item_scroll_themes to ViewDataBinding, which builds the concrete subclass and
 * fills these final fields through the constructor.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class ItemScrollThemesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RelativeLayout rlGetTheme;

  @NonNull
  public final TextView tvGetTheme;

  /**
   * Expects the views in the order ivPreview, progressBar, rlGetTheme, tvGetTheme. Callers pass
   * array slots to match this order.
   */
  public ItemScrollThemesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPreview, LottieAnimationView progressBar, RelativeLayout rlGetTheme,
      TextView tvGetTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.rlGetTheme = rlGetTheme;
    this.tvGetTheme = tvGetTheme;
  }

  public static ItemScrollThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScrollThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when ViewDataBinding.bind yields the class registered for
    // item_scroll_themes.
    return (ItemScrollThemesBinding)bind(component, view, R.layout.item_scroll_themes);
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths share this call. The other overloads differ only in defaulting the
    // component or the parent.
    return (ItemScrollThemesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scroll_themes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScrollThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned binding's root must be added to a hierarchy by the
    // caller.
    return (ItemScrollThemesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scroll_themes, null, false, component);
  }
}
