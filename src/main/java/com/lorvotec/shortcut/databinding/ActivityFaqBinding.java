/*
 * Binds the activity_faq layout, whose root is a LinearLayout, to typed fields for its back
 * container, title bar, FAQ list and title text. inflate creates the tree and passes its root to
 * bind. bind looks up the four ids in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final RelativeLayout rltitle;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final TextView tvTitle;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
      @NonNull RelativeLayout rltitle, @NonNull RecyclerView rvFaq, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rltitle = rltitle;
    this.rvFaq = rvFaq;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind expects;
    // attaching, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Leaving this block early skips construction, and id still holds whichever lookup failed, for
    // example rvFaq when only that list is missing.
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.rltitle;
      RelativeLayout rltitle = ViewBindings.findChildViewById(rootView, id);
      if (rltitle == null) {
        break missingId;
      }

      id = R.id.rvFaq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views are present; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityFaqBinding((LinearLayout) rootView, flBack, rltitle, rvFaq, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
