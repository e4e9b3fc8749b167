/*
 * Holds typed references to the views of R.layout.media_session_layout. inflate creates the tree
 * and calls bind. bind looks up 17 children of the root by id in a fixed order, casts the root to
 * ConstraintLayout for the binded field, and passes all 18 views plus the root to the private
 * constructor. The first lookup that returns null stops bind, and the resource name of that id
 * goes into a NullPointerException, so a returned instance never holds a null field. The same root
 * object is stored in both rootView and binded.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorvotec.dynamic_island.ui.widget.SongVisualizer;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class MediaSessionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView artistSubtitle;

  @NonNull
  public final ImageView backPlay;

  /**
   * This is the root ConstraintLayout itself, taken by casting in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout binded;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView elapsed;

  /**
   * Like the other Space fields, this must exist in the layout under its id, or bind fails even
   * though nothing but spacing may depend on it.
   */
  @NonNull
  public final Space endSpace;

  @NonNull
  public final LottieAnimationView lavMediaPlaying;

  @NonNull
  public final ShapeableImageView mediaBackground;

  @NonNull
  public final ImageView nextPlay;

  @NonNull
  public final ImageView pausePlay;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatTextView remaining;

  @NonNull
  public final Space remainingEndSpace;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Space titleEndSpace;

  @NonNull
  public final Space titleStartSpace;

  /**
   * This is found by id and typed by the assignment in bind, so the view with R.id.visualizer must
   * be a SongVisualizer.
   */
  @NonNull
  public final SongVisualizer visualizer;

  /**
   * Private, so bind is the only place instances are built, and only after every lookup has
   * succeeded.
   */
  private MediaSessionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView artistSubtitle, @NonNull ImageView backPlay,
      @NonNull ConstraintLayout binded, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView elapsed, @NonNull Space endSpace,
      @NonNull LottieAnimationView lavMediaPlaying,
      @NonNull ShapeableImageView mediaBackground, @NonNull ImageView nextPlay,
      @NonNull ImageView pausePlay, @NonNull SeekBar progressBar,
      @NonNull AppCompatTextView remaining, @NonNull Space remainingEndSpace,
      @NonNull Space startSpace, @NonNull AppCompatTextView title, @NonNull Space titleEndSpace,
      @NonNull Space titleStartSpace, @NonNull SongVisualizer visualizer) {
    this.rootView = rootView;
    this.artistSubtitle = artistSubtitle;
    this.backPlay = backPlay;
    this.binded = binded;
    this.cover = cover;
    this.elapsed = elapsed;
    this.endSpace = endSpace;
    this.lavMediaPlaying = lavMediaPlaying;
    this.mediaBackground = mediaBackground;
    this.nextPlay = nextPlay;
    this.pausePlay = pausePlay;
    this.progressBar = progressBar;
    this.remaining = remaining;
    this.remainingEndSpace = remainingEndSpace;
    this.startSpace = startSpace;
    this.title = title;
    this.titleEndSpace = titleEndSpace;
    this.titleStartSpace = titleStartSpace;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root stays detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. When attachToParent is true, parent is used in
    // addView below and must not be null.
    View root = inflater.inflate(R.layout.media_session_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSessionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it searched
    // for, which lets one error path below report any of the 17 ids.
    missingId: {
      id = R.id.artist_subtitle;
      // findChildViewById is generic, so a view with this id but a different class throws
      // ClassCastException at this assignment rather than taking the missing-id path.
      AppCompatTextView artistSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (artistSubtitle == null) {
        break missingId;
      }

      id = R.id.back_play;
      ImageView backPlay = ViewBindings.findChildViewById(rootView, id);
      if (backPlay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast. The same cast is repeated for
      // rootView in the constructor call.
      ConstraintLayout binded = (ConstraintLayout) rootView;

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.elapsed;
      AppCompatTextView elapsed = ViewBindings.findChildViewById(rootView, id);
      if (elapsed == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.lav_media_playing;
      LottieAnimationView lavMediaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavMediaPlaying == null) {
        break missingId;
      }

      id = R.id.media_background;
      ShapeableImageView mediaBackground = ViewBindings.findChildViewById(rootView, id);
      if (mediaBackground == null) {
        break missingId;
      }

      id = R.id.next_play;
      ImageView nextPlay = ViewBindings.findChildViewById(rootView, id);
      if (nextPlay == null) {
        break missingId;
      }

      id = R.id.pause_play;
      ImageView pausePlay = ViewBindings.findChildViewById(rootView, id);
      if (pausePlay == null) {
        break missingId;
      }

      // progressBar is the only id here in camel case; the others use underscores, so the field
      // names do not map uniformly to ids.
      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remaining;
      AppCompatTextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.remaining_end_space;
      Space remainingEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (remainingEndSpace == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_end_space;
      Space titleEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleEndSpace == null) {
        break missingId;
      }

      id = R.id.title_start_space;
      Space titleStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleStartSpace == null) {
        break missingId;
      }

      id = R.id.visualizer;
      SongVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbouring parameters
      // share a type, such as Space or AppCompatTextView, so a swap would compile and bind the
      // wrong views.
      return new MediaSessionLayoutBinding((ConstraintLayout) rootView, artistSubtitle, backPlay,
          binded, cover, elapsed, endSpace, lavMediaPlaying, mediaBackground, nextPlay, pausePlay,
          progressBar, remaining, remainingEndSpace, startSpace, title, titleEndSpace,
          titleStartSpace, visualizer);
    }
    // For example, if only the visualizer is absent, the first 16 lookups succeed, id is left at
    // R.id.visualizer, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
