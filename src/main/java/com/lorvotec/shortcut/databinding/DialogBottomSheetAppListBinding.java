/*
 * Wraps the dialog_bottom_sheet_app_list layout in an object that holds typed references to its
 * RelativeLayout root and four child views. Both inflate overloads end in bind. bind looks up each
 * child by id once, in a fixed order, and builds the binding only when all four are found. Callers
 * then reach the views through the public final fields, and use getRoot for the view that goes
 * into the dialog.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomSheetAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSeatch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView loadingIV;

  @NonNull
  public final RecyclerView rvApps;

  private DialogBottomSheetAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSeatch, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView loadingIV, @NonNull RecyclerView rvApps) {
    this.rootView = rootView;
    this.etSeatch = etSeatch;
    this.ivClose = ivClose;
    this.loadingIV = loadingIV;
    this.rvApps = rvApps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still shapes the
    // layout params, and the call returns the layout's own root rather than the parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetAppListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. For
    // example, if etSeatch and ivClose are found but loadingIV is not, id holds R.id.loadingIV and
    // rvApps is never searched.
    missingId: {
      id = R.id.etSeatch;
      EditText etSeatch = ViewBindings.findChildViewById(rootView, id);
      if (etSeatch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingIV;
      LottieAnimationView loadingIV = ViewBindings.findChildViewById(rootView, id);
      if (loadingIV == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      return new DialogBottomSheetAppListBinding((RelativeLayout) rootView, etSeatch, ivClose,
          loadingIV, rvApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
