/*
 * Gives typed access to the views of the dialog_photo_text layout, which include an EditText, its
 * count label, a title and two text buttons. inflate produces the view tree and passes it to bind.
 * bind looks up seven required descendants by ID and returns a binding only when all are present;
 * otherwise it throws, naming the first one missing. Unlike the gems bindings, there is no field
 * that aliases the root here, and getRoot alone exposes it.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogPhotoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private DialogPhotoTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull EditText etText, @NonNull LinearLayout llEdit, @NonNull TextView ok,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etText = etText;
    this.llEdit = llEdit;
    this.ok = ok;
    this.rlContainer = rlContainer;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container-specific layout params and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root. The
    // attachToParent flag then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order from cancel to tvTitle. Because id is overwritten before each
    // null check, breaking out leaves it set to the ID of whichever view was absent first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. So a layout whose root is not a
      // RelativeLayout throws ClassCastException here, rather than the missing-view error, once
      // every child exists.
      return new DialogPhotoTextBinding((RelativeLayout) rootView, cancel, etText, llEdit, ok,
          rlContainer, tvCount, tvTitle);
    }
    // Converts the leftover integer into a package:id/name string, for example ending in
    // id/tvCount, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
