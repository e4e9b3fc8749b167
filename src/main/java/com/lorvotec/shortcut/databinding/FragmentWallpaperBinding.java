/*
 * Binds the wallpaper layout to typed fields, including two nested bindings for included
 * sub-layouts. inflate creates the view tree and passes its root to bind, which finds each child
 * by id in order. For each include it finds the included root and passes it to that layout's own
 * bind, so a view missing inside an include is reported there, not here. The first missing
 * top-level id ends binding with a NullPointerException naming it.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for an included layout; its inner views are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutFreeWithAdBinding includeWatchAd;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LinearLayout llInstallWallpaper;

  @NonNull
  public final TextView tvInstallWallpaper;

  private FragmentWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutFreeWithAdBinding includeWatchAd, @NonNull AppCompatImageView ivPreview,
      @NonNull LayoutGemsUnlockBinding layoutUnlock, @NonNull LinearLayout llInstallWallpaper,
      @NonNull TextView tvInstallWallpaper) {
    this.rootView = rootView;
    this.includeWatchAd = includeWatchAd;
    this.ivPreview = ivPreview;
    this.layoutUnlock = layoutUnlock;
    this.llInstallWallpaper = llInstallWallpaper;
    this.tvInstallWallpaper = tvInstallWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeWatchAd;
      // Fetched as a plain View because all this method needs is the view to hand to the nested
      // bind.
      View includeWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (includeWatchAd == null) {
        break missingId;
      }
      // Binds the include at once, so if one of its inner views is missing, that error surfaces
      // before ivPreview and the later ids are checked.
      LayoutFreeWithAdBinding binding_includeWatchAd = LayoutFreeWithAdBinding.bind(includeWatchAd);

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutUnlock;
      // Like includeWatchAd, the id locates the root of the included layout, which the nested
      // binding then wraps.
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.llInstallWallpaper;
      LinearLayout llInstallWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (llInstallWallpaper == null) {
        break missingId;
      }

      id = R.id.tvInstallWallpaper;
      TextView tvInstallWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWallpaper == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw include views, so the fields give direct access to
      // the inner views.
      return new FragmentWallpaperBinding((RelativeLayout) rootView, binding_includeWatchAd,
          ivPreview, binding_layoutUnlock, llInstallWallpaper, tvInstallWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
