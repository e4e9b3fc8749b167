/*
 * Gives typed access to the views of layout e_p_s_o, whose root is a RelativeLayout. Both inflate
 * methods inflate that layout and pass the root to bind. bind needs eight children by id, among
 * them a ProgressBar, a TextView and a TextClock, and builds the instance only when all of them
 * are found. Any missing id ends in an exception rather than a half-filled binding. After
 * construction the object holds only these final references and no other state.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class EPSOBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar batteryProgress;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final RelativeLayout widgetContainer;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private EPSOBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar batteryProgress,
      @NonNull ImageView ivBg, @NonNull ImageView ivBluetooth, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llTime, @NonNull TextView tvBattery,
      @NonNull TextClock tvTime, @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.llBattery = llBattery;
    this.llBluetooth = llBluetooth;
    this.llTime = llTime;
    this.tvBattery = tvBattery;
    this.tvTime = tvTime;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that widgetContainer refers to, typed more narrowly than the
    // View return of ViewBinding.
    return rootView;
  }

  @NonNull
  public static EPSOBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params. Callers attach it themselves,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPSOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens in the next step only when requested,
    // so the inflater never returns the parent in place of the layout root.
    View root = inflater.inflate(R.layout.e_p_s_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPSOBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the id that was not
    // found. For example, a layout that has the first seven views but lacks tvTime reaches the end
    // with id equal to R.id.tvTime, and the message names tvTime.
    missingId: {
      id = R.id.batteryProgress;
      ProgressBar batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.llBattery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // No lookup is needed for widgetContainer, because the root is reused and cast to
      // RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new EPSOBinding((RelativeLayout) rootView, batteryProgress, ivBg, ivBluetooth,
          llBattery, llBluetooth, llTime, tvBattery, tvTime, widgetContainer);
    }
    // The numeric id is turned into its resource name so that the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
