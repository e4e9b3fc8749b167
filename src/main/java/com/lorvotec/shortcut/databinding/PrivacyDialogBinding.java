/*
 * Binds the privacy_dialog layout to four TextViews with ids content, no, text_url and yes, plus
 * its LinearLayout root, which is exposed both through getRoot and as the privacy field. inflate
 * builds the tree and passes it to bind. bind looks the TextViews up in that order and builds the
 * binding only if all four are found; otherwise it throws, naming the first missing one.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView no;

  /**
   * The same LinearLayout object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final TextView textUrl;

  @NonNull
  public final TextView yes;

  private PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView no, @NonNull LinearLayout privacy, @NonNull TextView textUrl,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.content = content;
    this.no = no;
    this.privacy = privacy;
    this.textUrl = textUrl;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attaching stays conditional; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // Taken from the root between two lookups without changing id. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-id exception, even if later
      // ids are also absent.
      LinearLayout privacy = (LinearLayout) rootView;

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new PrivacyDialogBinding((LinearLayout) rootView, content, no, privacy, textUrl, yes);
    }
    // For example, if content and no exist but text_url does not, id holds R.id.text_url when the
    // break runs, so the message names text_url and yes is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
