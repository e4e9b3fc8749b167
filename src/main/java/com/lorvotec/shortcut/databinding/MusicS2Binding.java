/*
 * Binds the music_s_2 layout, a RelativeLayout root holding six image views, to typed final
 * fields. inflate creates the tree and delegates to bind, which is also the entry point for a view
 * that already exists. bind looks up each child by id in a fixed order and builds the instance
 * only when all six are found. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class MusicS2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  /**
   * Refers to the root view, not a nested container; it is identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private MusicS2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCenter, @NonNull ImageView ivControl, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPre, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCenter = ivCenter;
    this.ivControl = ivControl;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicS2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate LayoutParams for the root; attachment is done
    // manually so that bind always receives the inflated root. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.music_s_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicS2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block to the shared error path, so a layout
    // missing both ivCenter and ivPre reports ivCenter, which is checked first.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivControl;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.ivNext;
      // The target type comes from the assignment, so a view with this id that is not an ImageView
      // fails with ClassCastException here instead of being treated as missing.
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      // The root is reused as widgetContainer rather than looked up, so changing the layout's root
      // type breaks this cast and the one in the constructor call.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new MusicS2Binding((RelativeLayout) rootView, ivBg, ivCenter, ivControl, ivNext,
          ivPlay, ivPre, widgetContainer);
    }
    // getResourceName turns the numeric id into its package:id/name form, which makes the message
    // readable; it can only run after at least one lookup has set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
