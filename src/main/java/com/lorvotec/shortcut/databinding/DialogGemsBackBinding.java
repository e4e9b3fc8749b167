/*
 * Wraps the dialog_gems_back layout in typed view references, including custom ShadowLayout,
 * RatioImageView and GradientTextView views. inflate builds the tree and hands its root to bind,
 * which resolves seven descendants by ID, takes the root as container, and passes all of them to
 * the private constructor. rootView and container are the same RelativeLayout. bind throws on the
 * first descendant it cannot find, so callers never receive a binding with a null field.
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

import com.lorvotec.shortcut.common.widget.GradientTextView;
import com.lorvotec.shortcut.common.widget.RatioImageView;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogGemsBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout btnGet;

  /**
   * Same object as rootView, taken from the root in bind rather than found by lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShadowLayout rlProgress;

  @NonNull
  public final GradientTextView title;

  @NonNull
  public final TextView tvGetCoin;

  private DialogGemsBackBinding(@NonNull RelativeLayout rootView, @NonNull ShadowLayout btnGet,
      @NonNull RelativeLayout container, @NonNull TextView content, @NonNull RatioImageView iv,
      @NonNull ImageView ivClose, @NonNull ShadowLayout rlProgress, @NonNull GradientTextView title,
      @NonNull TextView tvGetCoin) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.container = container;
    this.content = content;
    this.iv = iv;
    this.ivClose = ivClose;
    this.rlProgress = rlProgress;
    this.title = title;
    this.tvGetCoin = tvGetCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent, so false is passed and the
    // layout's own root goes to bind.
    View root = inflater.inflate(R.layout.dialog_gems_back, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsBackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the ID that was not
    // found.
    missingId: {
      id = R.id.btnGet;
      // The lookup searches descendants only; a view of a class other than ShadowLayout under this
      // ID throws ClassCastException at this assignment.
      ShadowLayout btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so container cannot be reported missing; the cast
      // runs after btnGet is found and fails if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv;
      RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      ShadowLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.title;
      // If title were absent, id would equal R.id.title at the break, and tvGetCoin would not be
      // checked.
      GradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGetCoin;
      TextView tvGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoin == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new DialogGemsBackBinding((RelativeLayout) rootView, btnGet, container, content, iv,
          ivClose, rlProgress, title, tvGetCoin);
    }
    // Turns the failing ID into its resource name; an ID unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
