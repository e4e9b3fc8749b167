/*
 * Binds the dialog_share layout to typed, non-null fields, mostly AppCompat widgets under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks nine required
 * descendants by ID in declaration order. bind builds the binding only when every check passes,
 * and otherwise throws with the first missing ID's resource name. Callers show getRoot and work
 * with the public fields; nothing is cached or shared between instances, so each bind call does a
 * fresh set of lookups.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cb;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Bound as a plain View, so only View methods such as setOnClickListener or setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View shareLayout;

  @NonNull
  public final AppCompatTextView tvAward;

  @NonNull
  public final AppCompatTextView tvNoMor;

  /**
   * Unlike the other text fields, this one is typed as a plain TextView. The view in the layout
   * may be any TextView subclass, AppCompatTextView included.
   */
  @NonNull
  public final TextView tvShare;

  @NonNull
  public final AppCompatTextView tvShareContent;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox cb,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShare,
      @NonNull View shareLayout, @NonNull AppCompatTextView tvAward,
      @NonNull AppCompatTextView tvNoMor, @NonNull TextView tvShare,
      @NonNull AppCompatTextView tvShareContent, @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.shareLayout = shareLayout;
    this.tvAward = tvAward;
    this.tvNoMor = tvNoMor;
    this.tvShare = tvShare;
    this.tvShareContent = tvShareContent;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root the parent's layout params without
    // adding it. The later addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so a break out of this block leaves id naming the
    // first absent view among cb, ivClose, ivShare, shareLayout, tvAward, tvNoMor, tvShare,
    // tvShareContent and tvShareTitle, in that order.
    missingId: {
      id = R.id.cb;
      // The generic lookup casts to the variable's type. A view with this ID but of a different
      // class throws ClassCastException here, rather than reaching the missing-view message.
      AppCompatCheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tvAward;
      AppCompatTextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tvNoMor;
      AppCompatTextView tvNoMor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMor == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareContent;
      AppCompatTextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found. A root of
      // another type therefore fails with ClassCastException at this point.
      return new DialogShareBinding((ConstraintLayout) rootView, cb, ivClose, ivShare, shareLayout,
          tvAward, tvNoMor, tvShare, tvShareContent, tvShareTitle);
    }
    // The integer left in id becomes a package:id/name string, so a layout missing tvNoMor, for
    // example, yields a message ending in id/tvNoMor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
