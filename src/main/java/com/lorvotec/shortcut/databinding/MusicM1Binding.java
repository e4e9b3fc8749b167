/*
 * Inflates the music_m_1 layout, or wraps a tree that is already inflated, and exposes its root
 * and named children as final fields for the cover, background layers, texts, position row,
 * progress bar and controls. Both inflate overloads go through bind. bind looks up every required
 * child by id in a fixed order, starting with flBgSec, and either constructs the binding or throws
 * with the resource name of the first id it failed to find. The object keeps these references and
 * nothing else.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class MusicM1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBgSec;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a FrameLayout rather than an ImageView despite the name, and likewise ivPre.
   */
  @NonNull
  public final FrameLayout ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout ivPre;

  @NonNull
  public final LinearLayout llControll;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so the only way to obtain an instance is bind, which passes only views it has found.
   */
  private MusicM1Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBgSec,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgSec, @NonNull ImageView ivCover,
      @NonNull FrameLayout ivNext, @NonNull ImageView ivPlay, @NonNull FrameLayout ivPre,
      @NonNull LinearLayout llControll, @NonNull LinearLayout llPosition,
      @NonNull ProgressBar progress, @NonNull TextView tvArtist, @NonNull TextView tvCurrentPos,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.flBgSec = flBgSec;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.llControll = llControll;
    this.llPosition = llPosition;
    this.progress = progress;
    this.tvArtist = tvArtist;
    this.tvCurrentPos = tvCurrentPos;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicM1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicM1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not parent. parent is still
    // used for layout params, and attaching happens by hand when requested.
    View root = inflater.inflate(R.layout.music_m_1, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicM1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's id. For
    // example, with flBgSec, ivBg and ivBgSec present but ivCover absent, id is R.id.ivCover and
    // the message names only that view.
    missingId: {
      id = R.id.flBgSec;
      // findChildViewById searches below rootView and returns null when no view carries this id.
      FrameLayout flBgSec = ViewBindings.findChildViewById(rootView, id);
      if (flBgSec == null) {
        break missingId;
      }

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

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNext;
      FrameLayout ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPre;
      FrameLayout ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.llControll;
      LinearLayout llControll = ViewBindings.findChildViewById(rootView, id);
      if (llControll == null) {
        break missingId;
      }

      id = R.id.llPosition;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvCurrentPos;
      TextView tvCurrentPos = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPos == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assigned from the root rather than looked up; the cast raises ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new MusicM1Binding((RelativeLayout) rootView, flBgSec, ivBg, ivBgSec, ivCover, ivNext,
          ivPlay, ivPre, llControll, llPosition, progress, tvArtist, tvCurrentPos, tvDuration,
          tvTitle, widgetContainer);
    }
    // Runs only after a break. getResourceName converts id into package:id/entry form so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never sees a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
