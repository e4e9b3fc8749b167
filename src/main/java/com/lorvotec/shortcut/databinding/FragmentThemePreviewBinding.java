/*
 * Holds typed references to the views of the theme preview layout, so callers read fields instead
 * of looking views up by id. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind on a root the caller already has. bind looks up each required child
 * in a fixed order and stops at the first one not found, throwing with that id's resource name.
 * Otherwise every field is set once in the constructor and never changes.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentThemePreviewBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; it is the same object as the public
   * rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adFrameLayout;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CardView bgPreview;

  @NonNull
  public final View bgView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RatioImageView ivPhone;

  @NonNull
  public final RatioImageView ivPreview;

  @NonNull
  public final View ivSpace;

  /**
   * Not looked up by id: bind casts the root view itself, so this and rootView always point at one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAdLoading;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup came back
   * non-null.
   */
  private FragmentThemePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adFrameLayout, @NonNull FrameLayout adLayout, @NonNull CardView bgPreview,
      @NonNull View bgView, @NonNull Space bottomSpace, @NonNull AppCompatImageView ivApply,
      @NonNull AppCompatImageView ivClose, @NonNull RatioImageView ivPhone,
      @NonNull RatioImageView ivPreview, @NonNull View ivSpace,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.adLayout = adLayout;
    this.bgPreview = bgPreview;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.ivApply = ivApply;
    this.ivClose = ivClose;
    this.ivPhone = ivPhone;
    this.ivPreview = ivPreview;
    this.ivSpace = ivSpace;
    this.rootLayout = rootLayout;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and does any attaching by hand below. That way
    // parent only supplies the root's LayoutParams, and bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_theme_preview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemePreviewBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it still names the view that was not found.
    int id;
    // Labelled block: any null lookup breaks to the throw after it. The block ends in a return, so
    // the throw runs only after a break.
    missingId: {
      id = R.id.ad_frame_layout;
      // The result is cast to the type of the variable it is assigned to. A view with the right id
      // but the wrong class therefore fails with ClassCastException, not a break.
      CardView adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bgPreview;
      CardView bgPreview = ViewBindings.findChildViewById(rootView, id);
      if (bgPreview == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.ivApply;
      AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      RatioImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RatioImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivSpace;
      View ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so there is no lookup and id is not updated. A root
      // of any other class throws ClassCastException here, before tvAdLoading is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      return new FragmentThemePreviewBinding((ConstraintLayout) rootView, adFrameLayout, adLayout,
          bgPreview, bgView, bottomSpace, ivApply, ivClose, ivPhone, ivPreview, ivSpace, rootLayout,
          tvAdLoading);
    }
    // Example: if ivClose is absent, id still holds R.id.ivClose, and the message ends with its
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
