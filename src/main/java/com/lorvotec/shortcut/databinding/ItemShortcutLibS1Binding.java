/*
 * View binding for item_shortcut_lib_s_1: a RelativeLayout root containing a RatioCardView with id
 * rootLayout. Both inflate overloads end in bind, which requires that card view and wraps it with
 * the root. The public rootView and the private rootView_ are one object.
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

public final class ItemShortcutLibS1Binding implements ViewBinding {
  /**
   * The object getRoot returns, the same one as the public rootView.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RatioCardView rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  private ItemShortcutLibS1Binding(@NonNull RelativeLayout rootView_,
      @NonNull RatioCardView rootLayout, @NonNull RelativeLayout rootView) {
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
  public static ItemShortcutLibS1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutLibS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shortcut_lib_s_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutLibS1Binding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the return and falls through to the exception, where id
    // names the view that was missing.
    missingId: {
      id = R.id.rootLayout;
      // Null when the given view tree has no descendant with id rootLayout.
      RatioCardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ItemShortcutLibS1Binding((RelativeLayout) rootView, rootLayout, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the resource name, such as the package-qualified id, of the view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
