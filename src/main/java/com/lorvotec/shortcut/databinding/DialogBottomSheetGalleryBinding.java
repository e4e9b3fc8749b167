/*
 * Binds the dialog_bottom_sheet_gallery layout to a RelativeLayout root plus four children, one of
 * which is itself wrapped in a nested EmptyHintBinding. inflate only creates the view tree and
 * optionally attaches it, then delegates to bind. bind walks the ids in order and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomSheetGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView rvGalleryDialog;

  @NonNull
  public final View tvBack;

  private DialogBottomSheetGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LottieAnimationView loading,
      @NonNull RecyclerView rvGalleryDialog, @NonNull View tvBack) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loading = loading;
    this.rvGalleryDialog = rvGalleryDialog;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still attaching manually gives the root parent-derived layout
    // params and keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found emptyLayout view is wrapped here, before the later lookups run, so the field
      // holds an EmptyHintBinding and not the raw view.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvGalleryDialog;
      RecyclerView rvGalleryDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryDialog == null) {
        break missingId;
      }

      id = R.id.tvBack;
      View tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new DialogBottomSheetGalleryBinding((RelativeLayout) rootView, binding_emptyLayout,
          loading, rvGalleryDialog, tvBack);
    }
    // getResourceName returns the package-qualified name, so a missing tvBack gives a message
    // ending in id/tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
