/*
 * Binds the item_widget_group_4 layout to typed fields for two numbered theme slots under a
 * LinearLayout root. Each slot has a RatioCardView, a RatioImageView and a LinearLayout named
 * theme1 or theme2. Both inflate overloads end in bind, which resolves ids in the order cards,
 * images, then the two theme layouts. The private constructor runs only after all six are found,
 * so the public fields are never null.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;
import com.lorvotec.shortcut.common.widget.RatioImageView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemWidgetGroup4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioCardView cvTheme1;

  @NonNull
  public final RatioCardView cvTheme2;

  @NonNull
  public final RatioImageView ivTheme1;

  @NonNull
  public final RatioImageView ivTheme2;

  @NonNull
  public final LinearLayout theme1;

  @NonNull
  public final LinearLayout theme2;

  private ItemWidgetGroup4Binding(@NonNull LinearLayout rootView, @NonNull RatioCardView cvTheme1,
      @NonNull RatioCardView cvTheme2, @NonNull RatioImageView ivTheme1,
      @NonNull RatioImageView ivTheme2, @NonNull LinearLayout theme1, @NonNull LinearLayout theme2) {
    this.rootView = rootView;
    this.cvTheme1 = cvTheme1;
    this.cvTheme2 = cvTheme2;
    this.ivTheme1 = ivTheme1;
    this.ivTheme2 = ivTheme2;
    this.theme1 = theme1;
    this.theme2 = theme2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetGroup4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so placing getRoot() in a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetGroup4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. The addView below performs
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_group_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetGroup4Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // For example, if theme2 is the only absent view, five lookups succeed, id ends as
    // R.id.theme2, and the exception message names theme2.
    missingId: {
      id = R.id.cvTheme1;
      RatioCardView cvTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTheme1 == null) {
        break missingId;
      }

      id = R.id.cvTheme2;
      RatioCardView cvTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (cvTheme2 == null) {
        break missingId;
      }

      id = R.id.ivTheme1;
      RatioImageView ivTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme1 == null) {
        break missingId;
      }

      id = R.id.ivTheme2;
      RatioImageView ivTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme2 == null) {
        break missingId;
      }

      id = R.id.theme1;
      LinearLayout theme1 = ViewBindings.findChildViewById(rootView, id);
      if (theme1 == null) {
        break missingId;
      }

      id = R.id.theme2;
      LinearLayout theme2 = ViewBindings.findChildViewById(rootView, id);
      if (theme2 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ItemWidgetGroup4Binding((LinearLayout) rootView, cvTheme1, cvTheme2, ivTheme1,
          ivTheme2, theme1, theme2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
