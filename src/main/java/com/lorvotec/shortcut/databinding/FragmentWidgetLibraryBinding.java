/*
 * Binds the widget library layout: a RecyclerView plus two included sub-layouts, one for an empty
 * hint and one for loading, each wrapped in its own nested binding. bind resolves emptyLayout,
 * loadingLayout and rvWidgets in that order. It passes each include to its own binding's bind and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentWidgetLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvWidgets;

  private FragmentWidgetLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvWidgets) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvWidgets = rvWidgets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams at this point; attaching happens below and only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_widget_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // Fetched as a plain View; the include's own binding resolves its inner views.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // If the nested bind throws, its exception propagates unchanged and the loadingLayout and
      // rvWidgets lookups never run.
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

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

      // Takes the nested bindings in place of the include roots, so callers reach, for example,
      // the loading views through loadingLayout.
      return new FragmentWidgetLibraryBinding((RelativeLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvWidgets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
