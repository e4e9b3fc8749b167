/*
 * Gives typed access to the dialog_bottom_sheet_set_wallpaper layout: a RelativeLayout root, a
 * FrameLayout adContainer, a ShadowLayout progressBar, a close icon and four TextViews.
 * Construction always goes through bind, either directly on an existing view or after one of the
 * inflate overloads. bind resolves all eight ids in declaration order and returns a binding only
 * when every one is present. Because the fields are final and set once, a binding keeps pointing
 * at the same views for its whole life.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomSheetSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShadowLayout progressBar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvSetScreenlock;

  @NonNull
  public final TextView tvSetWallpaper;

  private DialogBottomSheetSetWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivClose,
      @NonNull ShadowLayout progressBar, @NonNull RelativeLayout rl, @NonNull TextView tvClose,
      @NonNull TextView tvSetAll, @NonNull TextView tvSetScreenlock,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.rl = rl;
    this.tvClose = tvClose;
    this.tvSetAll = tvSetAll;
    this.tvSetScreenlock = tvSetScreenlock;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to size the root's layout params; attaching is done
    // separately, so root is always the layout's own root. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSetWallpaperBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order listed, each overwriting id first. If adContainer through tvClose
    // exist but tvSetAll is absent, the break fires with id set to R.id.tvSetAll, and
    // tvSetScreenlock and tvSetWallpaper are never checked.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ShadowLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSetAll;
      TextView tvSetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tvSetScreenlock;
      TextView tvSetScreenlock = ViewBindings.findChildViewById(rootView, id);
      if (tvSetScreenlock == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // All eight references are non-null at this point; the cast requires the passed root to be a
      // RelativeLayout.
      return new DialogBottomSheetSetWallpaperBinding((RelativeLayout) rootView, adContainer,
          ivClose, progressBar, rl, tvClose, tvSetAll, tvSetScreenlock, tvSetWallpaper);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
