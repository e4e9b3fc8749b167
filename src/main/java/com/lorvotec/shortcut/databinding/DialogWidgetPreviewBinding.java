/*
 * View-binding holder for the dialog_widget_preview layout, keeping a RelativeLayout root plus
 * eighteen public view references. inflate inflates the layout without attaching it, optionally
 * adds it to the parent, and passes the root to bind. bind looks up each required child by id in a
 * fixed order; at the first absent one it leaves the labeled block and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it call the private
 * constructor, which just stores the references. The root view is exposed twice, through getRoot()
 * and as rootLayout.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogWidgetPreviewBinding implements ViewBinding {
  /**
   * Same object as rootLayout; this is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final FrameLayout batteryContainer1;

  @NonNull
  public final FrameLayout batteryContainer2;

  @NonNull
  public final FrameLayout batteryContainer3;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout btnGet;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ivApplyPreview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGetPreview;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivM;

  @NonNull
  public final ImageView ivS;

  @NonNull
  public final ProgressBar lvLoading;

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAdLoading;

  private DialogWidgetPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull CardView adLayout,
      @NonNull FrameLayout batteryContainer1, @NonNull FrameLayout batteryContainer2,
      @NonNull FrameLayout batteryContainer3, @NonNull Space bottomSpace,
      @NonNull FrameLayout btnGet, @NonNull LinearLayout container, @NonNull CardView content,
      @NonNull ImageView ivApplyPreview, @NonNull ImageView ivClose,
      @NonNull ImageView ivGetPreview, @NonNull ImageView ivL, @NonNull ImageView ivM,
      @NonNull ImageView ivS, @NonNull ProgressBar lvLoading, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.batteryContainer1 = batteryContainer1;
    this.batteryContainer2 = batteryContainer2;
    this.batteryContainer3 = batteryContainer3;
    this.bottomSpace = bottomSpace;
    this.btnGet = btnGet;
    this.container = container;
    this.content = content;
    this.ivApplyPreview = ivApplyPreview;
    this.ivClose = ivClose;
    this.ivGetPreview = ivGetPreview;
    this.ivL = ivL;
    this.ivM = ivM;
    this.ivS = ivS;
    this.lvLoading = lvLoading;
    this.rootLayout = rootLayout;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated tree is not attached anywhere.
   */
  @NonNull
  public static DialogWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent's LayoutParams apply to the
    // root and leaves the adding to the next step. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout and all seventeen id'd children exist beneath it.
   */
  @NonNull
  public static DialogWidgetPreviewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view.
    int id;
    // Each break jumps past the return to the error path. Checks run in the order written, so for
    // a tree missing both ivClose and lvLoading the message names ivClose and lvLoading is never
    // looked up.
    missingId: {
      id = R.id.adContainer;
      // ViewBindings.findChildViewById searches beneath rootView; its generic result is cast to
      // the declared type, so a view of another type under this id throws ClassCastException here.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.batteryContainer1;
      FrameLayout batteryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer1 == null) {
        break missingId;
      }

      id = R.id.batteryContainer2;
      FrameLayout batteryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer2 == null) {
        break missingId;
      }

      id = R.id.batteryContainer3;
      FrameLayout batteryContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer3 == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnGet;
      FrameLayout btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivApplyPreview;
      ImageView ivApplyPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyPreview == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGetPreview;
      ImageView ivGetPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPreview == null) {
        break missingId;
      }

      id = R.id.ivL;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.ivM;
      ImageView ivM = ViewBindings.findChildViewById(rootView, id);
      if (ivM == null) {
        break missingId;
      }

      id = R.id.ivS;
      ImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      ProgressBar lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs before the
      // tvAdLoading check, so a wrong root type is reported that way and not as a missing id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout.
      return new DialogWidgetPreviewBinding((RelativeLayout) rootView, adContainer, adLayout,
          batteryContainer1, batteryContainer2, batteryContainer3, bottomSpace, btnGet, container,
          content, ivApplyPreview, ivClose, ivGetPreview, ivL, ivM, ivS, lvLoading, rootLayout,
          tvAdLoading);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
