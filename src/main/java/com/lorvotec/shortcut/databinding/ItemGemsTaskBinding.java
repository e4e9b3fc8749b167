/*
 * Binds item_gems_task. Its root is a ShadowLayout, and bind fetches eight child views by id from
 * that root: two more ShadowLayouts, a RelativeLayout, two image views and three text views.
 * inflate creates the tree, optionally attaches it, then calls bind. All results go into final
 * fields in one constructor call. If any lookup returns null, binding stops with a
 * NullPointerException that names the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemGemsTaskBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout btnBg;

  @NonNull
  public final RelativeLayout btnGems;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ShadowLayout rlProgress;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGems;

  /**
   * Receives only views that bind has already found, so each field is non-null once the object
   * exists.
   */
  private ItemGemsTaskBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout btnBg,
      @NonNull RelativeLayout btnGems, @NonNull ImageView ivGems,
      @NonNull AppCompatImageView ivIcon, @NonNull ShadowLayout rlProgress,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvGems) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnGems = btnGems;
    this.ivGems = ivGems;
    this.ivIcon = ivIcon;
    this.rlProgress = rlProgress;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvGems = tvGems;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false keeps its layout parameters while returning the item
    // root itself; with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_gems_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemsTaskBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, so when several views are missing the message names
    // the earliest. For example, if ivGems and tvCount are both absent, the break happens at the
    // third step with id still holding R.id.ivGems.
    missingId: {
      id = R.id.btnBg;
      ShadowLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btnGems;
      RelativeLayout btnGems = ViewBindings.findChildViewById(rootView, id);
      if (btnGems == null) {
        break missingId;
      }

      id = R.id.ivGems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      // rlProgress is looked up by its own id, so it is a child distinct from the root and from
      // btnBg even though all three share the ShadowLayout type.
      ShadowLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ShadowLayout, the same type as
      // btnBg and rlProgress.
      return new ItemGemsTaskBinding((ShadowLayout) rootView, btnBg, btnGems, ivGems, ivIcon,
          rlProgress, tvContent, tvCount, tvGems);
    }
    // Converts the id left by the break into its resource name so the exception points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
