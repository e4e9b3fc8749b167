/*
 * Wraps the dialog_bottom_widget_download layout in typed view references. inflate builds the view
 * tree and hands its root to bind, which resolves ten descendants by ID in a fixed order and
 * passes them with the root to the private constructor. Every field is final and set once, so a
 * binding keeps the views found when bind ran and never searches again. If any required descendant
 * is absent, bind throws rather than returning a partly filled binding.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomWidgetDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdViewLayout adLayout;

  @NonNull
  public final ImageView ivDownloadNormal;

  @NonNull
  public final ImageView ivThemePreviewDownload;

  @NonNull
  public final ProgressBar pbPreviewDownload;

  @NonNull
  public final TextView tvGetFree;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvPreviewDownload;

  @NonNull
  public final View viewAdSpace;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTopSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogBottomWidgetDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewLayout adLayout, @NonNull ImageView ivDownloadNormal,
      @NonNull ImageView ivThemePreviewDownload, @NonNull ProgressBar pbPreviewDownload,
      @NonNull TextView tvGetFree, @NonNull TextView tvPreview, @NonNull TextView tvPreviewDownload,
      @NonNull View viewAdSpace, @NonNull View viewLine, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivDownloadNormal = ivDownloadNormal;
    this.ivThemePreviewDownload = ivThemePreviewDownload;
    this.pbPreviewDownload = pbPreviewDownload;
    this.tvGetFree = tvGetFree;
    this.tvPreview = tvPreview;
    this.tvPreviewDownload = tvPreviewDownload;
    this.viewAdSpace = viewAdSpace;
    this.viewLine = viewLine;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWidgetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: with true, LayoutInflater returns the
    // parent rather than the layout's own root, and bind would then search and cast the wrong
    // view; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_widget_download, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWidgetDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed;
    // only the path where every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.ad_layout;
      // Searches the root's descendants; the result type comes from the assignment target, so a
      // view of another class under this ID throws ClassCastException instead of yielding null.
      AdViewLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivDownloadNormal;
      ImageView ivDownloadNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadNormal == null) {
        break missingId;
      }

      id = R.id.iv_theme_preview_download;
      ImageView ivThemePreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePreviewDownload == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if pb_preview_download were absent, id would still equal
      // R.id.pb_preview_download at the break, and tvGetFree onward would never be checked.
      id = R.id.pb_preview_download;
      ProgressBar pbPreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbPreviewDownload == null) {
        break missingId;
      }

      id = R.id.tvGetFree;
      TextView tvGetFree = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFree == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_download;
      TextView tvPreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDownload == null) {
        break missingId;
      }

      id = R.id.view_ad_space;
      View viewAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewAdSpace == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new DialogBottomWidgetDownloadBinding((ConstraintLayout) rootView, adLayout,
          ivDownloadNormal, ivThemePreviewDownload, pbPreviewDownload, tvGetFree, tvPreview,
          tvPreviewDownload, viewAdSpace, viewLine, viewTopSpace);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time as a NullPointerException, so a returned binding
    // never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
