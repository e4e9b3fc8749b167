/*
 * Inflates the music_l_1 layout, or wraps a tree that is already inflated, and exposes the root
 * and its named children as final fields for the music widget's cover, texts, progress bar and
 * controls. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order, then either builds the instance or throws, naming the first id it could not find. An
 * instance holds only these references and no other state, so callers read the fields once inflate
 * or bind has returned.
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

public final class MusicL1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a FrameLayout, not an ImageView, despite its prefix; ivPre below is the same.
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
   * Private, so instances come only from bind, which has already checked that every child was
   * found.
   */
  private MusicL1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivCover, @NonNull FrameLayout ivNext,
      @NonNull ImageView ivPlay, @NonNull FrameLayout ivPre, @NonNull LinearLayout llControll,
      @NonNull LinearLayout llPosition, @NonNull ProgressBar progress, @NonNull TextView tvArtist,
      @NonNull TextView tvCurrentPos, @NonNull TextView tvDuration, @NonNull TextView tvTitle,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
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

  /**
   * Without a parent the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static MusicL1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicL1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is what bind needs to search. parent is still used to build the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.music_l_1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicL1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with id
    // still holding the failing id. For example, if ivBg and ivBgSec exist but ivCover does not,
    // id equals R.id.ivCover at the break, and only that one is reported even if later views are
    // also absent.
    missingId: {
      id = R.id.ivBg;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches, which is the only way to reach the break.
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

      // Taken from the root itself rather than looked up, so it cannot be reported missing. The
      // cast throws ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new MusicL1Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivCover, ivNext, ivPlay,
          ivPre, llControll, llPosition, progress, tvArtist, tvCurrentPos, tvDuration, tvTitle,
          widgetContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
