/*
 * Gives typed access to the views of the layout_gems_or_ad_unlock layout: two RelativeLayout
 * choices, two progress bars, an image, a LinearLayout, three text views and a bottom view. Each
 * static bind or inflate overload ends in ViewDataBinding.bind or inflateInternal with this
 * layout's resource id, and the returned binding is cast to this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() in its place. The view fields are
 * final, are filled once by a subclass constructor, and are read directly by callers.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class LayoutGemsOrAdUnlockBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar adLoading;

  @NonNull
  public final RelativeLayout adUnlock;

  @NonNull
  public final RelativeLayout gemsUnlock;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvFreeAd;

  @NonNull
  public final TextView tvGemsUnlock;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewBottom;

  /**
   * Callers must pass views in this parameter order. Two parameters are ProgressBars and three are
   * TextViews, so swapping two views of the same type still compiles but wires the wrong widget to
   * the field.
   */
  public LayoutGemsOrAdUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar adLoading, RelativeLayout adUnlock, RelativeLayout gemsUnlock, ImageView ivGems,
      LinearLayout llUnlock, ProgressBar loading, TextView tvFreeAd, TextView tvGemsUnlock,
      TextView tvSave, View viewBottom) {
    // The superclass keeps the root and the component, and uses _localFieldCount to size its table
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLoading = adLoading;
    this.adUnlock = adUnlock;
    this.gemsUnlock = gemsUnlock;
    this.ivGems = ivGems;
    this.llUnlock = llUnlock;
    this.loading = loading;
    this.tvFreeAd = tvFreeAd;
    this.tvGemsUnlock = tvGemsUnlock;
    this.tvSave = tvSave;
    this.viewBottom = viewBottom;
  }

  /**
   * The view must be the root of an already inflated layout_gems_or_ad_unlock.
   */
  public static LayoutGemsOrAdUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsOrAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsOrAdUnlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which layout's binding to build for this view, and the
    // result is then cast down to this type.
    return (LayoutGemsOrAdUnlockBinding)bind(component, view, R.layout.layout_gems_or_ad_unlock);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsOrAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one call, so the view fields are set as soon
    // as this returns.
    return (LayoutGemsOrAdUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_or_ad_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGemsOrAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so this behaves like the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsOrAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached, and the layout parameters it declares
    // are not resolved against any parent.
    return (LayoutGemsOrAdUnlockBinding)inflateInternal(inflater, R.layout.layout_gems_or_ad_unlock, null, false, component);
  }
}
