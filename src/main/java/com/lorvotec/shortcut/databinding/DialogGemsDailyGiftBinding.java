/*
 * Wraps the dialog_gems_daily_gift layout in typed view references. inflate builds the tree and
 * passes its root to bind, which takes the root as container and looks up four descendants by ID
 * in order before calling the private constructor. rootView and container refer to one
 * RelativeLayout. bind throws on the first missing descendant, so a returned binding has no null
 * fields.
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

public final class DialogGemsDailyGiftBinding implements ViewBinding {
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

  private DialogGemsDailyGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView content, @NonNull RatioImageView iv,
      @NonNull ImageView ivClose, @NonNull TextView ok) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsDailyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsDailyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than the parent;
    // attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gems_daily_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsDailyGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block with id holding that lookup's ID.
    missingId: {
      // Here the root cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view error can arise.
      RelativeLayout container = (RelativeLayout) rootView;

      // First lookup: if content were missing, id would be R.id.content at the break, and iv,
      // ivClose and ok would go unchecked.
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

      // Reached only when all four lookups succeeded.
      return new DialogGemsDailyGiftBinding((RelativeLayout) rootView, container, content, iv,
          ivClose, ok);
    }
    // The message carries the resource name of the ID that failed; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
