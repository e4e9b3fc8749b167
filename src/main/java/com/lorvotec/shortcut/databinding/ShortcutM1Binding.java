/*
 * Holds typed references to the views of layout shortcut_m_1: a RelativeLayout root, nine
 * ImageViews and four TextClocks. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each child by id in a fixed order and creates an instance only when every
 * lookup succeeds. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. All fields are final and set once in the private constructor, so an
 * instance does not change after bind returns.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ShortcutM1Binding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; it is the same object stored in
   * widgetContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivShortcut1;

  @NonNull
  public final ImageView ivShortcut2;

  @NonNull
  public final ImageView ivShortcut3;

  @NonNull
  public final ImageView ivShortcut4;

  @NonNull
  public final ImageView shortcut1;

  @NonNull
  public final ImageView shortcut2;

  @NonNull
  public final ImageView shortcut3;

  @NonNull
  public final ImageView shortcut4;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvHour;

  @NonNull
  public final TextClock tvMinute;

  @NonNull
  public final TextClock tvWeek;

  /**
   * Not found by id: bind casts the root view itself into this field, so it and getRoot() refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked to be
   * non-null.
   */
  private ShortcutM1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivShortcut1, @NonNull ImageView ivShortcut2,
      @NonNull ImageView ivShortcut3, @NonNull ImageView ivShortcut4,
      @NonNull ImageView shortcut1, @NonNull ImageView shortcut2, @NonNull ImageView shortcut3,
      @NonNull ImageView shortcut4, @NonNull TextClock tvDate, @NonNull TextClock tvHour,
      @NonNull TextClock tvMinute, @NonNull TextClock tvWeek,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivShortcut1 = ivShortcut1;
    this.ivShortcut2 = ivShortcut2;
    this.ivShortcut3 = ivShortcut3;
    this.ivShortcut4 = ivShortcut4;
    this.shortcut1 = shortcut1;
    this.shortcut2 = shortcut2;
    this.shortcut3 = shortcut3;
    this.shortcut4 = shortcut4;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvWeek = tvWeek;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutM1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutM1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent only
    // supplies fitting layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.shortcut_m_1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated trees go through the same checks as a tree bound elsewhere.
    return bind(root);
  }

  @NonNull
  public static ShortcutM1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below, with id still holding the lookup that failed. For example, if tvHour is absent, id
    // equals R.id.tvHour when the block is left.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivShortcut1;
      ImageView ivShortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut1 == null) {
        break missingId;
      }

      id = R.id.ivShortcut2;
      ImageView ivShortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut2 == null) {
        break missingId;
      }

      id = R.id.ivShortcut3;
      ImageView ivShortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut3 == null) {
        break missingId;
      }

      id = R.id.ivShortcut4;
      ImageView ivShortcut4 = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut4 == null) {
        break missingId;
      }

      id = R.id.shortcut1;
      ImageView shortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut1 == null) {
        break missingId;
      }

      id = R.id.shortcut2;
      ImageView shortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut2 == null) {
        break missingId;
      }

      id = R.id.shortcut3;
      ImageView shortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut3 == null) {
        break missingId;
      }

      id = R.id.shortcut4;
      ImageView shortcut4 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut4 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextClock tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextClock tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException rather than the missing-view error.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new ShortcutM1Binding((RelativeLayout) rootView, ivBg, ivShortcut1, ivShortcut2,
          ivShortcut3, ivShortcut4, shortcut1, shortcut2, shortcut3, shortcut4, tvDate, tvHour,
          tvMinute, tvWeek, widgetContainer);
    }
    // Turns the failing numeric id into its resource name so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent, because the lookups stop
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
