/*
 * Declares the typed view fields of the include_gems_entry data binding layout and the static
 * entry points that create it. Each bind and inflate overload resolves to one of the two final
 * calls, the library's bind or inflateInternal, with the include_gems_entry layout id, and casts
 * the result to this type. The overloads without a component argument pass DataBindingUtil's
 * default component, so most callers need not supply one. The view lookup and the binding state
 * live in a subclass that this type is cast from.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class IncludeGemsEntryBinding extends ViewDataBinding {
  @NonNull
  public final View bgGems;

  @NonNull
  public final View gemsRedDot;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final LinearLayout llGemsEntry;

  @NonNull
  public final RelativeLayout rlGemsEntry;

  @NonNull
  public final TextView tvGems;

  /**
   * Subclasses pass views already found in the layout; _localFieldCount goes to the superclass,
   * which uses it to size the observable fields it tracks.
   */
  public IncludeGemsEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgGems, View gemsRedDot, ImageView ivGems, LinearLayout llGemsEntry,
      RelativeLayout rlGemsEntry, TextView tvGems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgGems = bgGems;
    this.gemsRedDot = gemsRedDot;
    this.ivGems = ivGems;
    this.llGemsEntry = llGemsEntry;
    this.rlGemsEntry = rlGemsEntry;
    this.tvGems = tvGems;
  }

  public static IncludeGemsEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGemsEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class registered for include_gems_entry; the cast throws
    // ClassCastException if the view was not inflated from that layout.
    return (IncludeGemsEntryBinding)bind(component, view, R.layout.include_gems_entry);
  }

  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only decides whether the inflated tree is added to root
    // before it is bound.
    return (IncludeGemsEntryBinding)inflateInternal(inflater, R.layout.include_gems_entry, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeGemsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached tree, and component stays as given,
    // possibly null.
    return (IncludeGemsEntryBinding)inflateInternal(inflater, R.layout.include_gems_entry, null, false, component);
  }
}
