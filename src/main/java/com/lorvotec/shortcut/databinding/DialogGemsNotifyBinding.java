/*
 * Wraps the dialog_gems_notify layout, whose root is a ConstraintLayout, in typed view references.
 * inflate builds the tree and hands the root to bind, which takes the root as container, looks up
 * five descendants by ID in a fixed order, and passes them to the private constructor. rootView
 * and container are one object. A missing descendant makes bind throw, naming the first ID not
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogGemsNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rlProgress;

  private DialogGemsNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView content, @NonNull RatioImageView iv,
      @NonNull ImageView ivClose, @NonNull TextView ok, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ok = ok;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not the parent, reaches bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_gems_notify, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Last lookup: rlProgress must be a RelativeLayout, otherwise this assignment throws
      // ClassCastException; if it is absent, id is R.id.rlProgress at the break.
      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new DialogGemsNotifyBinding((ConstraintLayout) rootView, container, content, iv,
          ivClose, ok, rlProgress);
    }
    // Turns the ID left at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
