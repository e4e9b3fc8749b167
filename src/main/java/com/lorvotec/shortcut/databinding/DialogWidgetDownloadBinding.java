/*
 * Holds typed references to the eleven id'd views of the dialog_widget_download layout, plus one
 * bindable click-listener variable, on top of the data-binding base class ViewDataBinding. Callers
 * get an instance through the static inflate or bind methods. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() into the component overloads, which inflate
 * R.layout.dialog_widget_download or bind an existing view through ViewDataBinding. The view
 * references are fixed once in the constructor, while the listener is written by the subclass's
 * setOnClickListener and read back by getOnClickListener.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import widgetheme.icon.wallpaper.widgetsart.R;

public abstract class DialogWidgetDownloadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ivApplyPreview;

  @NonNull
  public final ImageView ivClose;

  /**
   * The layout's root view; DialogWidgetDownloadBindingImpl fills it from bindings[0], the slot
   * mapBindings keeps for the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvSingleWidget;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAdLoading;

  /**
   * Backing field for the onClickListener variable; it is protected so the concrete subclass's
   * setter can write it, and it is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding (DialogWidgetDownloadBindingImpl
   * passes 0), and each view argument is stored as-is in its final field.
   */
  public DialogWidgetDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, CardView adLayout, Space bottomSpace, LinearLayout container,
      CardView content, ImageView ivApplyPreview, ImageView ivClose, RelativeLayout rootLayout,
      RecyclerView rvSingleWidget, TextView tvAction, TextView tvAdLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.content = content;
    this.ivApplyPreview = ivApplyPreview;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.rvSingleWidget = rvSingleWidget;
    this.tvAction = tvAction;
    this.tvAdLoading = tvAdLoading;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns whatever was last passed to setOnClickListener, or null if nothing has been.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout is inflated with a null root and attachToRoot false, so the result
   * is not added to any view group.
   */
  @NonNull
  public static DialogWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWidgetDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWidgetDownloadBinding>inflateInternal(inflater, R.layout.dialog_widget_download, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWidgetDownloadBinding>inflateInternal(inflater, R.layout.dialog_widget_download, null, false, component);
  }

  /**
   * Looks the view up through ViewDataBinding's static bind with this layout id; the cast expects
   * the binding found for that layout to be of this type.
   */
  @Deprecated
  public static DialogWidgetDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWidgetDownloadBinding)bind(component, view, R.layout.dialog_widget_download);
  }
}
