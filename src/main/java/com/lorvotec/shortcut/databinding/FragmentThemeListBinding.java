/*
 * Binds the fragment_theme_list layout, whose root is a SwipeRefreshLayout that doubles as
 * srLayout. inflate builds the tree and calls bind. bind finds the empty-hint and loading includes
 * and the rvThemes list, and binds each include through its own binding. It returns an instance
 * once all three are found; otherwise it throws a NullPointerException with the missing id's
 * resource name.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentThemeListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvThemes;

  /**
   * srLayout refers to the root view itself, so srLayout and getRoot() return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentThemeListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvThemes, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvThemes = rvThemes;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      // srLayout is not searched for: the root is cast directly, which throws ClassCastException
      // if the layout's root is another view type.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      return new FragmentThemeListBinding((SwipeRefreshLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvThemes, srLayout);
    }
    // Only a break reaches this point, with id left at the failed lookup. With three lookups, it
    // is emptyLayout, loadingLayout or rvThemes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
