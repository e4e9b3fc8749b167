/*
 * Abstract data-binding base for layout_gems_common_title. It exposes the back frame, the title
 * RelativeLayout, a GradientTextView, and a nested binding for an included layout. All inflate
 * overloads go through ViewDataBinding.inflateInternal and both bind overloads through
 * ViewDataBinding.bind, always with this layout id. Because the class is abstract, the returned
 * instance is a concrete subclass such as LayoutGemsCommonTitleBindingImpl. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.common.widget.GradientTextView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class LayoutGemsCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  /**
   * Holds the binding of the included include_gems_entry layout, not a plain view. Reach its views
   * through this object's own fields.
   */
  @NonNull
  public final IncludeGemsEntryBinding includeGemsEntry;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Called by subclasses with the views and the include binding they located. _localFieldCount
   * tells ViewDataBinding how many local fields to observe.
   */
  public LayoutGemsCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, IncludeGemsEntryBinding includeGemsEntry, RelativeLayout rlTitle,
      GradientTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.includeGemsEntry = includeGemsEntry;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutGemsCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. That value is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGemsCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGemsCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches to root when attachToRoot is true, then
    // returns the binding of the inflated view.
    return ViewDataBinding.<LayoutGemsCommonTitleBinding>inflateInternal(inflater, R.layout.layout_gems_common_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGemsCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<LayoutGemsCommonTitleBinding>inflateInternal(inflater, R.layout.layout_gems_common_title, null, false, component);
  }

  public static LayoutGemsCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGemsCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is returned for this layout id. A view inflated from another layout
    // would fail the cast.
    return (LayoutGemsCommonTitleBinding)bind(component, view, R.layout.layout_gems_common_title);
  }
}
