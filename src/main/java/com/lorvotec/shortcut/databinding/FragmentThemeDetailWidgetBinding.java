/*
 * Binds the fragment_theme_detail_widget layout, rooted in a ConstraintLayout. inflate creates the
 * views and passes them to bind. bind finds the empty-hint, gems-unlock and loading includes plus
 * the rvWidgets list, in that order, and wraps each include in its own binding. It constructs the
 * instance only when all four are present. The first absent one stops bind with a
 * NullPointerException naming its id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentThemeDetailWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  /**
   * This is the binding for the included unlock layout; its inner views are reached through this
   * object rather than directly from this class.
   */
  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvWidgets;

  private FragmentThemeDetailWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutGemsUnlockBinding layoutUnlock,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvWidgets) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutUnlock = layoutUnlock;
    this.loadingLayout = loadingLayout;
    this.rvWidgets = rvWidgets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching is left to the addView
    // call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_theme_detail_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDetailWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found. If a later view is absent, these partial
      // bindings are discarded and nothing is returned.
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      return new FragmentThemeDetailWidgetBinding((ConstraintLayout) rootView, binding_emptyLayout,
          binding_layoutUnlock, binding_loadingLayout, rvWidgets);
    }
    // id holds the last id assigned before the break. For example, when emptyLayout and
    // layoutUnlock are found but loadingLayout is not, the message names loadingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
