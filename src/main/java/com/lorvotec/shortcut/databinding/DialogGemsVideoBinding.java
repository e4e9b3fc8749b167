/*
 * Binds the dialog_gems_video layout to non-null final fields covering the same IDs as
 * DialogGemsRewardBinding plus tvTitle. inflate creates the view tree and delegates to bind. bind
 * resolves each required descendant by ID and either returns a fully populated instance or throws,
 * so a successfully built binding never holds a null view. Callers use getRoot as the content to
 * display and reach the children through the public fields.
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

public final class DialogGemsVideoBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTitle;

  private DialogGemsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView content, @NonNull RatioImageView iv,
      @NonNull ImageView ivClose, @NonNull TextView ok, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ok = ok;
    this.rlProgress = rlProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers must attach the returned root themselves, because there is no parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater only borrows the parent's layout params.
    // Attaching happens next, and only on request; a null parent with attachToParent true fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gems_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the most recent lookup. For example, if a layout lacks both ok and
    // tvTitle, the block exits at ok, because ok is checked earlier, and the message reports ok.
    missingId: {
      // The root must be a RelativeLayout; any other type throws ClassCastException here, before
      // the ID checks.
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

      id = R.id.tvTitle;
      // tvTitle is the last ID checked, so it is reported as missing only when every earlier view
      // was found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGemsVideoBinding((RelativeLayout) rootView, container, content, iv, ivClose,
          ok, rlProgress, tvTitle);
    }
    // The integer left in id is resolved to its package:id/name form, so the NullPointerException
    // tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
