/*
 * Wraps the dialog_gems_reward layout so callers get typed references to its views instead of
 * looking each one up. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by ID, stops with an exception at the first absent one, and otherwise stores
 * them all in final fields. getRoot returns the top RelativeLayout, which is what callers attach
 * or show.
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

import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogGemsRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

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

  private DialogGemsRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView content, @NonNull RatioImageView iv,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent and leaves the attach to the next step. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gems_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id naming the
    // first view not found. The checks run in the order content, iv, ivClose, ok, rlProgress.
    missingId: {
      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException before
      // any child is searched.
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

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      return new DialogGemsRewardBinding((RelativeLayout) rootView, container, content, iv, ivClose,
          ok, rlProgress);
    }
    // getResourceName turns the integer ID into text of the form package:id/rlProgress, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
