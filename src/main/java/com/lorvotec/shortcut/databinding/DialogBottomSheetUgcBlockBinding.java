/*
 * Binds the dialog_bottom_sheet_ugc_block layout to its RelativeLayout root and five children,
 * exposed as public final fields. Inflation and attachment happen in inflate, and view lookup
 * happens in bind. bind either returns a binding with all five fields filled or throws an
 * exception that names the first missing id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class DialogBottomSheetUgcBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rl;

  /**
   * Declared as plain View, so callers get no TextView methods from this field and must cast if
   * they need them.
   */
  @NonNull
  public final View tvBack;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReport;

  private DialogBottomSheetUgcBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rl, @NonNull View tvBack, @NonNull TextView tvBlock,
      @NonNull TextView tvContent, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvBack = tvBack;
    this.tvBlock = tvBlock;
    this.tvContent = tvContent;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetUgcBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetUgcBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater means the returned binding always
    // wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_ugc_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetUgcBlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before every lookup, so after a break it names the view that was missing. If
    // rl, tvBack and tvBlock exist but tvContent does not, the message names tvContent.
    missingId: {
      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvBack;
      View tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new DialogBottomSheetUgcBlockBinding((RelativeLayout) rootView, rl, tvBack, tvBlock,
          tvContent, tvReport);
    }
    // The lookup ends at the first gap, so one call reports at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
