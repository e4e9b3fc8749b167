/*
 * Holds references to the views of the item_battery_4 layout, whose root is a RelativeLayout.
 * Inflating builds the tree without attaching it, optionally adds it to the parent, and then calls
 * bind. bind resolves the container, background, card and widget container by id in a fixed order
 * and throws NullPointerException naming the first one absent. The root is exposed both through
 * getRoot and through the public rootView field.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemBattery4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout batteryContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RatioCardView rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout widgetContainer;

  private ItemBattery4Binding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout batteryContainer, @NonNull ImageView ivBg,
      @NonNull RatioCardView rootLayout, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView_ = rootView_;
    this.batteryContainer = batteryContainer;
    this.ivBg = ivBg;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBattery4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattery4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout parameters without attaching. An attach
    // here would return the parent and break bind.
    View root = inflater.inflate(R.layout.item_battery_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattery4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of the labeled block skips construction and falls through to the error that
    // reports the current id.
    missingId: {
      // The lookup order decides which id is reported. If batteryContainer and ivBg are both
      // missing, only batteryContainer is named.
      id = R.id.batteryContainer;
      FrameLayout batteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryContainer == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout fails
      // here with ClassCastException, before widgetContainer is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.widgetContainer;
      RelativeLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The same root object is passed twice: once for getRoot and once as the public rootView.
      return new ItemBattery4Binding((RelativeLayout) rootView, batteryContainer, ivBg, rootLayout,
          rootView_, widgetContainer);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
