/*
 * Binds the super preview layout, which holds an ad area, a close button, a get-theme label and an
 * embedded theme preview that gets its own binding. inflate builds the view tree and passes it to
 * bind. bind looks up six children in a fixed order and either returns a fully populated instance
 * or throws, naming the first absent ID. Callers reach the embedded preview's views through the
 * preview field, not directly on this class.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;
import com.lorvotec.shortcut.common.widget.RatioFrameLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivitySuperPreviewOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioFrameLayout adBg;

  @NonNull
  public final AdViewLayout adContainer;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds a nested binding rather than a view; its root and children are reached through this
   * object.
   */
  @NonNull
  public final ItemScrollThemesNewBinding preview;

  @NonNull
  public final TextView tvGetTheme;

  private ActivitySuperPreviewOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioFrameLayout adBg, @NonNull AdViewLayout adContainer, @NonNull CardView adLayout,
      @NonNull ImageView ivClose, @NonNull ItemScrollThemesNewBinding preview,
      @NonNull TextView tvGetTheme) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.ivClose = ivClose;
    this.preview = preview;
    this.tvGetTheme = tvGetTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperPreviewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params; the caller
    // must add it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperPreviewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params, and addView
    // below attaches only on request. A parent must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_super_preview_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperPreviewOneBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each null lookup breaks out with id still naming the view just tried, and that ID is turned
    // into a resource name for the exception below.
    missingId: {
      id = R.id.adBg;
      RatioFrameLayout adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.adContainer;
      AdViewLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      // The preview child is found as a plain View and handed to the nested binding's bind. This
      // happens before tvGetTheme is checked, so it runs even if tvGetTheme turns out to be
      // missing.
      ItemScrollThemesNewBinding binding_preview = ItemScrollThemesNewBinding.bind(preview);

      id = R.id.tvGetTheme;
      TextView tvGetTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTheme == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivitySuperPreviewOneBinding((ConstraintLayout) rootView, adBg, adContainer,
          adLayout, ivClose, binding_preview, tvGetTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
