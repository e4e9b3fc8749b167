/*
 * Binds layout_free_with_ad, a FrameLayout root holding a progress bar and a text view, to typed
 * fields. inflate loads the layout without attaching it, adds it to the parent if asked, and calls
 * bind. bind treats the root as flFreeWithAd, looks up lvLoading and tvFreeWithAd by id in that
 * order, and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class LayoutFreeWithAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as the private root. Callers use this name to reach the container itself.
   */
  @NonNull
  public final FrameLayout flFreeWithAd;

  @NonNull
  public final ProgressBar lvLoading;

  @NonNull
  public final TextView tvFreeWithAd;

  private LayoutFreeWithAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFreeWithAd, @NonNull ProgressBar lvLoading,
      @NonNull TextView tvFreeWithAd) {
    this.rootView = rootView;
    this.flFreeWithAd = flFreeWithAd;
    this.lvLoading = lvLoading;
    this.tvFreeWithAd = tvFreeWithAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the root returned is this layout's FrameLayout. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_free_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeWithAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed because the root is the container. A root of another type fails here
      // with ClassCastException.
      FrameLayout flFreeWithAd = (FrameLayout) rootView;

      // id is stored before each lookup so the path after the block knows which view was absent.
      id = R.id.lvLoading;
      ProgressBar lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvFreeWithAd;
      TextView tvFreeWithAd = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWithAd == null) {
        break missingId;
      }

      return new LayoutFreeWithAdBinding((FrameLayout) rootView, flFreeWithAd, lvLoading,
          tvFreeWithAd);
    }
    // Reached only by a break. For example, if tvFreeWithAd is absent, id is R.id.tvFreeWithAd and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
