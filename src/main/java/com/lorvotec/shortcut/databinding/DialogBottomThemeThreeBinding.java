/*
 * Binds the dialog_bottom_theme_three layout, whose root is a ConstraintLayout, to ten typed child
 * references: an AdViewLayout, two ImageViews, a ProgressBar, three TextViews and three plain
 * Views. inflate builds the tree and may attach it, and bind does every lookup. bind resolves the
 * ids one at a time and returns a full binding only when none is missing. Otherwise it throws with
 * the resource name of the first missing view, so a layout and this class must agree on all ten
 * ids.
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

public final class DialogBottomThemeThreeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which differs from the sibling bottom-sheet bindings; getRoot
   * returns this exact type and bind casts to it.
   */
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
  public final TextView tvGetFreeTheme;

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

  private DialogBottomThemeThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewLayout adLayout, @NonNull ImageView ivDownloadNormal,
      @NonNull ImageView ivThemePreviewDownload, @NonNull ProgressBar pbPreviewDownload,
      @NonNull TextView tvGetFreeTheme, @NonNull TextView tvPreview,
      @NonNull TextView tvPreviewDownload, @NonNull View viewAdSpace, @NonNull View viewLine,
      @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivDownloadNormal = ivDownloadNormal;
    this.ivThemePreviewDownload = ivThemePreviewDownload;
    this.pbPreviewDownload = pbPreviewDownload;
    this.tvGetFreeTheme = tvGetFreeTheme;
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
  public static DialogBottomThemeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomThemeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; the separate addView keeps the
    // returned root equal to the layout's root.
    View root = inflater.inflate(R.layout.dialog_bottom_theme_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomThemeThreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup overwrites id before searching, so a break carries the missing view's id. If
    // ad_layout through tv_preview are found but tv_preview_download is not, id is
    // R.id.tv_preview_download, and the last three views are never searched.
    missingId: {
      // Resource ids here mix snake_case and camelCase: R.id.ad_layout feeds adLayout, while
      // ivDownloadNormal and viewLine use ids spelled the same as their fields.
      id = R.id.ad_layout;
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

      id = R.id.pb_preview_download;
      ProgressBar pbPreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbPreviewDownload == null) {
        break missingId;
      }

      id = R.id.tvGetFreeTheme;
      TextView tvGetFreeTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreeTheme == null) {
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

      // Built only after all ten lookups have succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new DialogBottomThemeThreeBinding((ConstraintLayout) rootView, adLayout,
          ivDownloadNormal, ivThemePreviewDownload, pbPreviewDownload, tvGetFreeTheme, tvPreview,
          tvPreviewDownload, viewAdSpace, viewLine, viewTopSpace);
    }
    // The full resource name, with package and type, goes into the message, so the exception
    // identifies the missing view without any id lookup by the reader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
