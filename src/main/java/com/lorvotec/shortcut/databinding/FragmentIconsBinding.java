/*
 * Binds the fragment_icons layout, rooted in a RelativeLayout, to typed fields. inflate creates
 * the tree and delegates to bind. bind locates six descendants, wraps the empty-hint and loading
 * includes in their own bindings, and builds the instance once all are present. Here srLayout is a
 * separate child found by id, so getRoot and srLayout are different views. A lookup that returns
 * null ends bind with a NullPointerException naming that id.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class FragmentIconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyHintBinding emptyLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final ShadowLayout slCustomIcons;

  @NonNull
  public final ShadowLayout slGo;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentIconsBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyHintBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView rvIcons, @NonNull ShadowLayout slCustomIcons,
      @NonNull ShadowLayout slGo, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.rvIcons = rvIcons;
    this.slCustomIcons = slCustomIcons;
    this.slGo = slGo;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only supplies layout params.
    // Attachment, when requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIconsBinding bind(@NonNull View rootView) {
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

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.slCustomIcons;
      // findChildViewById returns whatever view has this id, and the assignment casts it to
      // ShadowLayout. A view of another type under the id therefore fails with ClassCastException
      // instead of the null check.
      ShadowLayout slCustomIcons = ViewBindings.findChildViewById(rootView, id);
      if (slCustomIcons == null) {
        break missingId;
      }

      id = R.id.slGo;
      ShadowLayout slGo = ViewBindings.findChildViewById(rootView, id);
      if (slGo == null) {
        break missingId;
      }

      // srLayout is searched for among the root's descendants, not taken from the root itself.
      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      return new FragmentIconsBinding((RelativeLayout) rootView, binding_emptyLayout,
          binding_loadingLayout, rvIcons, slCustomIcons, slGo, srLayout);
    }
    // id is whichever lookup was last assigned before the break. For example, it is R.id.slGo if
    // slCustomIcons was found but slGo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
