/*
 * Wraps the music_s_1 layout so callers reach its views through typed fields instead of repeated
 * id lookups. Both inflate overloads end in bind. bind resolves five child views by id, takes the
 * root RelativeLayout itself as widgetContainer, and passes everything to the private constructor.
 * A missing child stops binding with a NullPointerException that names the failing id.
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

public final class MusicS1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the same object as rootView. bind casts the root instead of searching for a child, so
   * getRoot() and this field refer to one view.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private MusicS1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivCover, @NonNull TextView tvArtist,
      @NonNull TextView tvTitle, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivCover = ivCover;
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
  public static MusicS1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have no container to build
    // LayoutParams from; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams, and the view
    // is added below only on request. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.music_s_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicS1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any null check skips the constructor and lands after the block, where id still
    // holds the lookup that failed. Only the first missing view in lookup order is reported: if
    // ivBg exists but ivBgSec does not, the message names ivBgSec.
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

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException rather
      // than the NullPointerException below.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new MusicS1Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivCover, tvArtist,
          tvTitle, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
