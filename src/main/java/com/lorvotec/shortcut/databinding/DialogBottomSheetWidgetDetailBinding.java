/*
 * Wraps the dialog_bottom_sheet_widget_detail layout in a binding that holds ten child views under
 * a RelativeLayout root, among them a ViewPager2 and the custom IndicatorView and
 * GradientTextView. Both inflate overloads produce the view tree, optionally add it to a parent,
 * then hand it to bind. bind finds the children in a fixed order and builds the binding only when
 * all ten are present, otherwise it throws. Callers read the public final fields and use getRoot
 * as the dialog content.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvotec.shortcut.common.widget.GradientTextView;
import com.lorvotec.shortcut.common.widget.IndicatorView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomSheetWidgetDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Held only as View, with no narrower type, so nothing beyond the base View API is available
   * through this field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogBottomSheetWidgetDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull IndicatorView indicator,
      @NonNull ImageView ivClose, @NonNull ProgressBar loading, @NonNull RelativeLayout rl,
      @NonNull TextView tvSave, @NonNull TextView tvSize, @NonNull GradientTextView tvTitle,
      @NonNull View view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.loading = loading;
    this.rl = rl;
    this.tvSave = tvSave;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done by hand, so bind always
    // receives the layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWidgetDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Ten lookups run in sequence, each setting id first. For example, if the first six succeed
    // and tvSize is missing, id is R.id.tvSize at the break, and tvTitle, view and viewPager are
    // never searched.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The generic lookup takes its type from this variable, so a view of a different class under
      // this id throws ClassCastException on assignment instead of producing null.
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with every reference non-null; the root must be a RelativeLayout for the cast
      // to pass.
      return new DialogBottomSheetWidgetDetailBinding((RelativeLayout) rootView, adContainer,
          indicator, ivClose, loading, rl, tvSave, tvSize, tvTitle, view, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
