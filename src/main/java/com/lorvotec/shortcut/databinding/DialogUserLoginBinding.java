/*
 * Binds the views of the dialog_user_login layout: two ShadowLayout login buttons, a ShadowLayout
 * named cvUser, a checkbox, a close icon and a privacy row with its text. Both inflate overloads
 * end in bind, which checks each child by id in a fixed order and throws NullPointerException for
 * the first one missing. Only then is the root cast to RelativeLayout and stored, so a returned
 * binding has every view set. Unlike the other layouts bound here, the root has no container field
 * and is reached only through getRoot.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogUserLoginBinding implements ViewBinding {
  /**
   * The only reference to the root; there is no container field, and callers reach the root only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout btnFbLogin;

  @NonNull
  public final ShadowLayout btnGoogleLogin;

  @NonNull
  public final AppCompatCheckBox cb;

  @NonNull
  public final ShadowLayout cvUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llProvacy;

  @NonNull
  public final TextView tvAgreedPrivacy;

  /**
   * Private; bind creates every instance, and the fields never change afterwards.
   */
  private DialogUserLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout btnFbLogin, @NonNull ShadowLayout btnGoogleLogin,
      @NonNull AppCompatCheckBox cb, @NonNull ShadowLayout cvUser, @NonNull ImageView ivClose,
      @NonNull LinearLayout llProvacy, @NonNull TextView tvAgreedPrivacy) {
    this.rootView = rootView;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.cb = cb;
    this.cvUser = cvUser;
    this.ivClose = ivClose;
    this.llProvacy = llProvacy;
    this.tvAgreedPrivacy = tvAgreedPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root and not the parent. The
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_user_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // A missing view leaves the block with its id. For example, if btnFbLogin and btnGoogleLogin
    // exist but cb does not, id is R.id.cb and cvUser and the later views are not checked.
    missingId: {
      id = R.id.btnFbLogin;
      ShadowLayout btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      ShadowLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.cb;
      AppCompatCheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cvUser;
      ShadowLayout cvUser = ViewBindings.findChildViewById(rootView, id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llProvacy;
      LinearLayout llProvacy = ViewBindings.findChildViewById(rootView, id);
      if (llProvacy == null) {
        break missingId;
      }

      id = R.id.tvAgreedPrivacy;
      TextView tvAgreedPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreedPrivacy == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException only after every child was found.
      return new DialogUserLoginBinding((RelativeLayout) rootView, btnFbLogin, btnGoogleLogin, cb,
          cvUser, ivClose, llProvacy, tvAgreedPrivacy);
    }
    // Yields the full package:id/entry name, ending in id/cb in the example, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
