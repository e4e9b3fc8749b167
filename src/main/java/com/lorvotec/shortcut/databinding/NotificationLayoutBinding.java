/*
 * Binds notification_layout, whose ConstraintLayout root is exposed both through getRoot() and as
 * binded, to typed fields. Its children are a cover image, three text views and three spacer
 * views. inflate builds the view tree and calls bind. bind casts the root first and then looks up
 * the seven children by id in a fixed order. Any missing child ends binding with a
 * NullPointerException that carries the child's resource name, so no partially filled instance is
 * ever created.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself. It is assigned from a cast in bind rather than found by id, so it
   * is never null once construction succeeds.
   */
  @NonNull
  public final ConstraintLayout binded;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * The three Space fields are bound like any other child. The layout must keep end_space,
   * icon_space and start_space, or bind fails even though these views show nothing.
   */
  @NonNull
  public final Space endSpace;

  @NonNull
  public final Space iconSpace;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  private NotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout binded, @NonNull ShapeableImageView cover,
      @NonNull Space endSpace, @NonNull Space iconSpace, @NonNull Space startSpace,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.binded = binded;
    this.cover = cover;
    this.endSpace = endSpace;
    this.iconSpace = iconSpace;
    this.startSpace = startSpace;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout_* attributes on the root are not applied
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call, so the returned root is the inflated
    // view itself and never the parent. When attachment is requested, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast runs before any id is assigned, so a root of another type fails immediately
      // with ClassCastException and never reaches the missing-id message.
      ConstraintLayout binded = (ConstraintLayout) rootView;

      id = R.id.cover;
      // A view with id cover must be a ShapeableImageView. Another type makes this generic lookup
      // throw ClassCastException on assignment instead of breaking out as missing.
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.icon_space;
      Space iconSpace = ViewBindings.findChildViewById(rootView, id);
      if (iconSpace == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // title is checked last, so if it and time are both absent the error names time.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationLayoutBinding((ConstraintLayout) rootView, binded, cover, endSpace,
          iconSpace, startSpace, subtitle, time, title);
    }
    // id always holds the lookup that triggered the break, because each break follows its own
    // assignment of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
