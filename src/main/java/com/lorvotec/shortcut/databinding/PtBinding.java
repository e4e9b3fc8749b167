/*
 * Binds the pt layout: a RelativeLayout root, also exposed as widgetContainer, holding two
 * ImageViews (ivBg, ivFrame) and three TextViews (tvArea, tvDate, tvText). inflate builds the tree
 * and passes it to bind. bind looks the five children up in that order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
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

import widgetheme.icon.wallpaper.widgetsart.R;

public final class PtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvText;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Three TextView parameters sit side by side, so the order here must match the call in bind;
   * swapping them compiles but binds the wrong views.
   */
  private PtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivFrame, @NonNull TextView tvArea, @NonNull TextView tvDate,
      @NonNull TextView tvText, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFrame = ivFrame;
    this.tvArea = tvArea;
    this.tvDate = tvDate;
    this.tvText = tvText;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; a null parent with attachToParent true reaches addView
    // on null.
    View root = inflater.inflate(R.layout.pt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A break from any of the five checks skips the return and leaves id at the value of the
    // lookup that failed.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a non-RelativeLayout root then throws
      // ClassCastException rather than the missing-id error.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new PtBinding((RelativeLayout) rootView, ivBg, ivFrame, tvArea, tvDate, tvText,
          widgetContainer);
    }
    // Example: if ivBg and ivFrame exist but tvArea does not, the third check breaks with id equal
    // to R.id.tvArea, tvDate and tvText are never searched, and the error names tvArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
