/*
 * Binds the fragment_category_widgets layout to typed fields. inflate builds the view tree and
 * hands it to bind, which finds each required child and wraps the empty-hint and loading includes
 * in their own bindings. The root is a SwipeRefreshLayout and also serves as srLayout, so that
 * field needs no lookup. Any absent child ends bind with a NullPointerException naming its id.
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

public final class FragmentCategoryWidgetsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvWidgetsList;

  /**
   * This is the same object that getRoot returns, since bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentCategoryWidgetsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvWidgetsList, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvWidgetsList = rvWidgetsList;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a given parent only supplies the root's layout
    // params. Attachment, when requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryWidgetsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found view goes to EmptyHintBinding.bind, so the include's inner views are reached
      // through binding_emptyLayout rather than from this class.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvWidgetsList;
      RecyclerView rvWidgetsList = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetsList == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a layout whose root is not a SwipeRefreshLayout throws
      // ClassCastException before the constructor runs.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      return new FragmentCategoryWidgetsBinding((SwipeRefreshLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvWidgetsList, srLayout);
    }
    // Only a break reaches this line, and id still holds the failed lookup. For example, if both
    // includes were found, id is rvWidgetsList. getResourceName turns that id into the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
