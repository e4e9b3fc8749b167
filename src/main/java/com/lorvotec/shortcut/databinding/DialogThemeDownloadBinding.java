/*
 * Holds typed references to the views of the dialog_theme_download layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id, casts the root itself to ConstraintLayout, and
 * builds the binding through the private constructor. If a child is missing, bind throws a
 * NullPointerException that names it, so every field of a returned binding is set. The root also
 * serves as container, so getRoot and container return the same object.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogThemeDownloadBinding implements ViewBinding {
  /**
   * The inflated root; bind passes the same object as container, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioCardView adCardView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Not looked up by id: bind casts the root view itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group pbGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAdLoading;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadPercent;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views that passed
   * its null checks.
   */
  private DialogThemeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioCardView adCardView, @NonNull FrameLayout adLayout,
      @NonNull ConstraintLayout container, @NonNull Group pbGroup, @NonNull ProgressBar progress,
      @NonNull TextView tvAdLoading, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadPercent) {
    this.rootView = rootView;
    this.adCardView = adCardView;
    this.adLayout = adLayout;
    this.container = container;
    this.pbGroup = pbGroup;
    this.progress = progress;
    this.tvAdLoading = tvAdLoading;
    this.tvDownload = tvDownload;
    this.tvDownloadPercent = tvDownloadPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. The parent only supplies layout params for the root.
    // Attaching is done by hand below, so that bind gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_theme_download, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeDownloadBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. For example, if adCardView is found but adLayout is not, id
    // holds R.id.adLayout when the block is left, and the later lookups are never tried.
    missingId: {
      id = R.id.adCardView;
      RatioCardView adCardView = ViewBindings.findChildViewById(rootView, id);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, but only after adCardView and adLayout were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pbGroup;
      Group pbGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_ad_loading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadPercent;
      TextView tvDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPercent == null) {
        break missingId;
      }

      return new DialogThemeDownloadBinding((ConstraintLayout) rootView, adCardView, adLayout,
          container, pbGroup, progress, tvAdLoading, tvDownload, tvDownloadPercent);
    }
    // getResourceName gives the full package:type/entry name, ending in id/adLayout in the example
    // above, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
