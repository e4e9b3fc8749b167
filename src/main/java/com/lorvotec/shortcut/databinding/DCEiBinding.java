/*
 * Gives typed access to the views of the d_c_ei layout, whose root is a ConstraintLayout. inflate
 * builds that layout, attaches it to a parent if asked, and hands the root to bind. bind resolves
 * seven child ids in order and throws on the first one absent, so a binding is only returned with
 * every field set. Three spacer fields are typed as plain View, so any view type with the matching
 * id is accepted. widgetContainer is the root itself.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DCEiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvTimeHour;

  @NonNull
  public final TextClock tvTimeMinute;

  /**
   * Held as plain View, so bind accepts any view class with this id. No cast is made here to
   * narrow the type.
   */
  @NonNull
  public final View viewEndSpace;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewStartSpace;

  /**
   * Assigned the root view by bind rather than found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout widgetContainer;

  private DCEiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextClock tvDate, @NonNull TextClock tvTimeHour, @NonNull TextClock tvTimeMinute,
      @NonNull View viewEndSpace, @NonNull View viewSpace, @NonNull View viewStartSpace,
      @NonNull ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDate = tvDate;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.viewEndSpace = viewEndSpace;
    this.viewSpace = viewSpace;
    this.viewStartSpace = viewStartSpace;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCEiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCEiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflated root get layout params suited to it. attachToRoot is false
    // so that the call returns the root rather than the parent. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.d_c_ei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCEiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the view that was missing. The
    // check order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTimeHour;
      TextClock tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tvTimeMinute;
      TextClock tvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      // These three lookups use View, so they fail only when the id is absent, never because of
      // the view's type.
      id = R.id.viewEndSpace;
      View viewEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewEndSpace == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewStartSpace;
      View viewStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStartSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout widgetContainer = (ConstraintLayout) rootView;

      return new DCEiBinding((ConstraintLayout) rootView, ivBg, tvDate, tvTimeHour, tvTimeMinute,
          viewEndSpace, viewSpace, viewStartSpace, widgetContainer);
    }
    // Example: if every earlier view exists but viewSpace does not, id is R.id.viewSpace and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
