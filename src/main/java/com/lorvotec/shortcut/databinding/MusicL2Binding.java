/*
 * Inflates the music_l_2 layout, or wraps an existing tree, and exposes its root and named
 * children as final fields for the cover, background, centre and control images and the title and
 * artist texts. The inflate overloads both delegate to bind. bind resolves each child by id in a
 * fixed order and throws with the name of the first id it cannot find, so a returned instance
 * always has every field set.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class MusicL2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivCover;

  /**
   * Unlike the music_l_1 binding, ivNext and ivPre here are plain ImageViews.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so construction goes only through bind after every lookup has succeeded.
   */
  private MusicL2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivCenter, @NonNull ImageView ivControl,
      @NonNull ImageView ivCover, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPre, @NonNull TextView tvArtist, @NonNull TextView tvTitle,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivCenter = ivCenter;
    this.ivControl = ivControl;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicL2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicL2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent, if
    // given, still supplies layout params; attaching follows separately.
    View root = inflater.inflate(R.layout.music_l_2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicL2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out here with id set to the missing view's id. If ivCenter is found
    // but ivControl is not, the error names ivControl, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSec;
      ImageView ivBgSec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSec == null) {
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

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNext;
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

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself, not a searched child; the cast fails with ClassCastException unless the
      // layout root is a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new MusicL2Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivCenter, ivControl,
          ivCover, ivNext, ivPlay, ivPre, tvArtist, tvTitle, widgetContainer);
    }
    // Only reached after a break, with id naming the first absent view, which getResourceName
    // renders as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome of a missing view; no partial binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
