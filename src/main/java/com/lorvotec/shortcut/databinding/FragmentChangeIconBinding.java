/*
 * Gives typed access to the fragment_change_icon layout, whose root is a RelativeLayout. Either
 * inflate overload builds the tree and passes it to bind. bind checks six children in a fixed
 * order and binds the empty-hint, gems-unlock and loading includes through their own binding
 * classes. Only then does it call the private constructor, so every public field of a returned
 * instance is non-null. The first child not found aborts bind with a NullPointerException carrying
 * its resource name.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentChangeIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutGemsUnlockBinding layoutUnlock;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvInstallAll;

  @NonNull
  public final TextView tvSelect;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * the final fields are set here once.
   */
  private FragmentChangeIconBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutGemsUnlockBinding layoutUnlock,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView rvIcons,
      @NonNull TextView tvInstallAll, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutUnlock = layoutUnlock;
    this.loadingLayout = loadingLayout;
    this.rvIcons = rvIcons;
    this.tvInstallAll = tvInstallAll;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. When it is true, the root is added to parent afterwards,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_change_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeIconBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyHintBinding binding_emptyLayout = EmptyHintBinding.bind(emptyLayout);

      // id is updated before each lookup so that, on a break, it names the view that failed. For
      // example, an absent tvSelect leaves id equal to R.id.tvSelect.
      id = R.id.layoutUnlock;
      View layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }
      LayoutGemsUnlockBinding binding_layoutUnlock = LayoutGemsUnlockBinding.bind(layoutUnlock);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvInstallAll;
      TextView tvInstallAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallAll == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentChangeIconBinding((RelativeLayout) rootView, binding_emptyLayout,
          binding_layoutUnlock, binding_loadingLayout, rvIcons, tvInstallAll, tvSelect);
    }
    // This line is reached only via break missingId, and id is then turned into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
