/*
 * Binds the item_preview layout with plain view binding rather than data binding, so it has no
 * dirty flags or rebind cycle. bind checks that the required RatioCardView child exists and throws
 * otherwise. Both inflate overloads end in bind.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.RatioCardView;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ItemPreviewBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout object as the public rootView field. getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RatioCardView rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  private ItemPreviewBinding(@NonNull RelativeLayout rootView_, @NonNull RatioCardView rootLayout,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view explicitly when asked. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.rootLayout;
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root itself is cast. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootLayoutParent = (RelativeLayout) rootView;

      return new ItemPreviewBinding(rootLayoutParent, rootLayout, rootLayoutParent);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
