/*
 * Holds typed references to every required view of the dialog_set_wallpaper_ab_4 layout, whose
 * root is a ConstraintLayout. inflate creates the tree and calls bind. bind resolves fourteen
 * views in a fixed order, and the labeled block lets one shared exit report whichever ID was
 * missing. Some entries are plain Views, a ConstraintLayout Group or a ShadowLayout rather than
 * widgets with text. A caller changing visibility or text must therefore respect each field's
 * declared type.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.AdViewLayout;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogSetWallpaperAb4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a CardView, so the view with this ID in the layout must be a CardView or a
   * subclass. Otherwise the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final CardView adFrameLayout;

  @NonNull
  public final AdViewLayout adLayout;

  /**
   * bgView, the three dividers and space are bound as plain View, so only base View methods such
   * as setVisibility are available on them without a further cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references, and those
   * references are declared in the layout, not here.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final ImageView ivSetLogo;

  /**
   * Despite its name, this is a ShadowLayout from the com.lihang library, not an Android
   * ProgressBar, so ProgressBar methods cannot be called on it.
   */
  @NonNull
  public final ShadowLayout progressBar;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAdLoading;

  @NonNull
  public final TextView tvSetAll;

  @NonNull
  public final TextView tvSetScreenlock;

  @NonNull
  public final TextView tvSetWallpaper;

  private DialogSetWallpaperAb4Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adFrameLayout, @NonNull AdViewLayout adLayout, @NonNull View bgView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull Group group1, @NonNull ImageView ivSetLogo, @NonNull ShadowLayout progressBar,
      @NonNull View space, @NonNull TextView tvAdLoading, @NonNull TextView tvSetAll,
      @NonNull TextView tvSetScreenlock, @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.adLayout = adLayout;
    this.bgView = bgView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.group1 = group1;
    this.ivSetLogo = ivSetLogo;
    this.progressBar = progressBar;
    this.space = space;
    this.tvAdLoading = tvAdLoading;
    this.tvSetAll = tvSetAll;
    this.tvSetScreenlock = tvSetScreenlock;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the inflated root; the callers who show the
    // dialog use this view.
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperAb4Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperAb4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView runs only when attachToParent is true,
    // and then parent must not be null, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.dialog_set_wallpaper_ab_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperAb4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run from adFrameLayout to tvSetWallpaper in the order listed. If
    // several views are absent, only the earliest in this order is reported, because the first
    // break ends the block.
    missingId: {
      id = R.id.adFrameLayout;
      // findChildViewById casts to the declared type. If the view with this ID is of an unrelated
      // class, the assignment throws ClassCastException instead of taking the missing-view exit.
      CardView adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.adLayout;
      AdViewLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.ivSetLogo;
      ImageView ivSetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSetLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ShadowLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvAdLoading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tvSetAll;
      TextView tvSetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAll == null) {
        break missingId;
      }

      id = R.id.tvSetScreenlock;
      TextView tvSetScreenlock = ViewBindings.findChildViewById(rootView, id);
      if (tvSetScreenlock == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found. A root of
      // another type therefore surfaces as ClassCastException at this point.
      return new DialogSetWallpaperAb4Binding((ConstraintLayout) rootView, adFrameLayout, adLayout,
          bgView, divider1, divider2, divider3, group1, ivSetLogo, progressBar, space, tvAdLoading,
          tvSetAll, tvSetScreenlock, tvSetWallpaper);
    }
    // getResourceName maps the stored integer back to a package:id/name string, so the exception
    // message names the absent view, for example one ending in id/divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
